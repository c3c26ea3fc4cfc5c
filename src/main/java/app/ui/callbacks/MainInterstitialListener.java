/*
 * Main-screen click listener that requests an interstitial, passing an AdCallback built with this
 * listener and mode 4 to run afterwards.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import adflow.AdCallback;

public class MainInterstitialListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    public MainInterstitialListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(activity).callInterstitialAd(new AdCallback(this, 4));
    }
}
