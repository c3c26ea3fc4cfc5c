package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import interstitial.InterstitialAdCallback;

/**
 * Click listener for MCT_Activity_Main.
 * It requests storage permission and displays an interstitial ad upon successful permission grant.
 */
public class MainAdThreeClickListener implements View.OnClickListener {

    public final MCT_Activity_Main activity;

    /**
     * Constructs a new instance of MainAdThreeClickListener.
     *
     * @param activity The MCT_Activity_Main where the click event occurred.
     */
    public MainAdThreeClickListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    /**
     * Called when the view is clicked.
     * It requests storage permission. If granted, an interstitial ad is displayed.
     *
     * @param v The clicked view.
     */
    @Override
    public void onClick(View v) {

        // Only the granted case is handled here, so nothing is shown when permission is refused.
        activity.requestStoragePermission(new MCT_Activity_Main.StoragePermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // Show an interstitial ad once the permission is granted
                AdManager.getInstance(activity).callInterstitialAd(new InterstitialAdCallback(activity, 5));
            }
        });
    }
}
