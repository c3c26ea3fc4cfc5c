package app.ui.callbacks;

import android.os.Build;
import android.os.Bundle;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;

import utils.ScreenRoutingChecks;

public class FullScreenActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        boolean isVpn = MyApplication.dataProvider.getResponseData(this).getFullScreenOnOff();
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (isVpn) {
            // The fullscreen flags are applied only on API 23 and above, with different flags for
            // tablets and phones.
            if (currentApiVersion >= android.os.Build.VERSION_CODES.M) {

                if (ScreenRoutingChecks.isTablet(this)) {
                    getWindow().getDecorView().setSystemUiVisibility(4098);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(12290);
                }
            }
        }
        // The orientation is set on every resume, even when fullscreen is off: tablets follow the
        // user's rotation (2), phones stay in portrait (1).
        if (ScreenRoutingChecks.isTablet(this)) {
            setRequestedOrientation(2);
        } else {
            setRequestedOrientation(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity built on this class clears the splash flag when it is created.
        MyApplication.showSplash = false;
    }
}
