/*
 * Shows an intermediate start screen. It closes the splash screen, records itself in the static
 * activeInstance that the main screen checks on back, loads native and banner ads, and wires the
 * start button and the exit panel's two buttons. Back toggles the exit panel, loading the panel's
 * native ad only when the remote exit-dialog flag is on.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import app.ui.callbacks.ExitConfirmListener;
import app.ui.callbacks.FullScreenActivity;
import app.ui.callbacks.MainActionClickListener;
import app.ui.callbacks.StartClickListener;

public class MCT_Activity_Next extends FullScreenActivity {

    /**
     * Set in onCreate. MCT_Activity_Main.onBackPressed treats a non-null value as the cue to show
     * a back interstitial instead of its own exit panel.
     */
    public static Activity activeInstance;
    public LinearLayout exitLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_next);

        if (MCT_Activity_Splash.currentActivity != null) {
            MCT_Activity_Splash.currentActivity.finish();
        }
        activeInstance = this;
        AdManager.getInstance(this).callNative((ViewGroup) findViewById(R.id.ad_native));
        AdManager.getInstance(this).callBannerAd((ViewGroup) findViewById(R.id.ad_banner));
        findViewById(R.id.vvv_tvStart).setOnClickListener(new  StartClickListener(this));
        this.exitLayout = (LinearLayout) findViewById(R.id.ll_exit);
        findViewById(R.id.cv_exit).setOnClickListener(new  ExitConfirmListener(this, 0));
        findViewById(R.id.cv_cancel).setOnClickListener(new  MainActionClickListener(this, 1));
    }

    public final void slideDown() {
        this.exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // A back press while the panel is showing hides it instead of leaving the screen.
        if (this.exitLayout.getVisibility() == View.VISIBLE) {
            slideDown();
            return;
        }
        this.exitLayout.setVisibility(View.VISIBLE);
        // When the flag is off, the native ad container is removed from the layout so the panel
        // shows no empty space.
        if (MyApplication.dataProvider.getResponseData(this).getExitDialogNativeOnOff()) {
            AdManager.getInstance(this).callNative((ViewGroup) findViewById(R.id.ll_native_ad));
        } else {
            findViewById(R.id.ll_native_ad).setVisibility(View.GONE);
        }
    }
}
