/*
 * Main-screen click listener that requests an interstitial, passing a MainPromoAdCallback built
 * with this listener and mode 9 to run afterwards.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import promo.MainPromoAdCallback;

public class MainPromoListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    public MainPromoListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(activity).callInterstitialAd(new MainPromoAdCallback(this, 9));
    }
}
