/*
 * Intro-screen click listener that requests an interstitial ad, passing an AdDismissCallback built
 * with this listener and mode 5 to run afterwards.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import adcallbacks.AdDismissCallback;

public class IntroInterstitialListener implements View.OnClickListener {
    public final MCT_Activity_Intro intro;

    public IntroInterstitialListener(MCT_Activity_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(intro).callInterstitialAd(new AdDismissCallback(this, 5));
    }
}
