/*
 * A base activity that, on every resume, applies immersive system UI when the remote response data
 * turns fullscreen on. It also locks phones to portrait while letting tablets rotate freely.
 * Creating any instance clears the application's showSplash flag.
 */
package app.ui.callbacks;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;

import utils.ScreenRoutingChecks;

public class FullScreenActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        boolean isFullScreen = MyApplication.dataProvider.getResponseData(this).getFullScreenOnOff();
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (isFullScreen) {
            // The immersive flags are applied only from API 23 (M) upward, so fullscreen has no
            // effect below that.
            if (currentApiVersion >= android.os.Build.VERSION_CODES.M) {

                if (ScreenRoutingChecks.isTablet(this)) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    // Phones also get the light status bar flag, so status icons are drawn dark.
                    // Tablets get only sticky immersive with hidden navigation.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        }
        // The orientation is set on every resume, even when fullscreen is off: tablets follow the
        // user's rotation, phones stay in portrait.
        if (ScreenRoutingChecks.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create of this activity or a subclass.
        MyApplication.showSplash = false;
    }
}
