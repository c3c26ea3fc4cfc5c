package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import connect.HowToConnectCallback;

/**
 * Click listener for MCT_Activity_Main.
 * It requests storage permission first, then displays an interstitial ad.
 */
public class MainAdOneClickListener implements View.OnClickListener {

    public final MCT_Activity_Main activity;

    /**
     * Constructs a new MainAdOneClickListener.
     *
     * @param activity The MCT_Activity_Main where the click event occurred.
     */
    public MainAdOneClickListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    /**
     * Called when a view is clicked. Requests storage permission and
     * displays an interstitial ad if permission is granted.
     *
     * @param v The clicked view.
     */

    @Override
    public void onClick(View v) {

        // Only the granted case is handled here, so nothing is shown when permission is refused.
        activity.requestStoragePermission(new MCT_Activity_Main.StoragePermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // Show an interstitial ad after permission is granted
                AdManager.getInstance(activity).callInterstitialAd(new HowToConnectCallback(activity, 7));
            }
        });
    }
}
