/*
 * Main-screen click listener that requests an interstitial, passing a DispatchingCallback built
 * with this listener and mode 6 to run afterwards.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.datatransport.store.DispatchingCallback;

public class MainAdListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    public MainAdListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(activity).callInterstitialAd(new DispatchingCallback(this, 6));
    }
}
