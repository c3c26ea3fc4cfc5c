package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import adcallbacks.AdDismissCallback;

/**
 * Click listener for MCT_Activity_Main.
 * It requests storage permission first, then displays an interstitial ad.
 */
public class MainAdTwoClickListener implements View.OnClickListener {

    public final MCT_Activity_Main activity;

    /**
     * Constructs a new MainAdTwoClickListener.
     *
     * @param activity The MCT_Activity_Main where the click event occurred.
     */
    public MainAdTwoClickListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    /**
     * Called when a view is clicked. Requests storage permission and then
     * shows an interstitial ad if the permission is granted.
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
                AdManager.getInstance(activity).callInterstitialAd(new AdDismissCallback(activity, 6));
            }
        });
    }
}
