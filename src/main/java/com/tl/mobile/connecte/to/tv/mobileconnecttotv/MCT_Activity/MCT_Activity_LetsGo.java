/*
 * Shows the Let's Go screen, whose button is handled by LetsGoClickListener with this activity.
 * Back first shows a back interstitial and then runs DispatchingCallback with this activity and
 * code 5.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.os.Bundle;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import app.datatransport.store.DispatchingCallback;
import app.ui.callbacks.FullScreenActivity;
import app.ui.callbacks.LetsGoClickListener;

/**
 * Shown once after the intro; Let's Go opens Start or Main.
 */
public class MCT_Activity_LetsGo extends FullScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_lets_go);
        findViewById(R.id.mct_tvLetsGo).setOnClickListener(new LetsGoClickListener(this));
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).callBackInterstitialAd(new DispatchingCallback(this, 5));
    }
}
