/*
 * Wraps AdNetwork behind named ad slots. The four full-screen methods pass their slot name and the
 * caller's callback to AdNetwork.showFullScreen; the four container methods go through fill, which
 * swaps in a loaded ad view or hides the container. getInstance builds a new object on each call,
 * so nothing is kept between calls but the Context given. privacy reads the saved config through
 * MyApplication.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;

import adnetwork.AdNetwork;

/**
 * Every ad of the app goes through here. A full-screen ad always ends in the caller's callback,
 * shown or not; an ad container is filled when an ad loads and hidden when none does.
 */
public class AdManager {

    public interface MyCallback {
        void callbackCall();
    }

    public final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    public void callInterstitialAd(MyCallback callback) {
        // The method reference adapts MyCallback to the completion type AdNetwork takes.
        AdNetwork.showFullScreen(context, "interstitial", callback::callbackCall);
    }

    public void callBackInterstitialAd(MyCallback callback) {
        AdNetwork.showFullScreen(context, "back_interstitial", callback::callbackCall);
    }

    public void callExitInterstitialAd(MyCallback callback) {
        AdNetwork.showFullScreen(context, "exit_interstitial", callback::callbackCall);
    }

    public void showAppOpenAd(MyCallback callback) {
        AdNetwork.showFullScreen(context, "app_open", callback::callbackCall);
    }

    public void callNative(ViewGroup container) {
        fill(container, "native");
    }

    public void callBannerAd(ViewGroup container) {
        fill(container, "banner");
    }

    public void callNativeBanner(ViewGroup container) {
        fill(container, "native_banner");
    }

    public void callListNative(ViewGroup container) {
        fill(container, "list_native");
    }

    public void fill(ViewGroup container, String format) {
        View ad = AdNetwork.loadView(context, format);
        // A null view hides the container but leaves any earlier children in it.
        if (ad == null) {
            container.setVisibility(View.GONE);
            return;
        }
        // Clearing first keeps one ad per container when fill runs again on the same view.
        container.removeAllViews();
        container.addView(ad);
        container.setVisibility(View.VISIBLE);
    }

    /** Opens the policy link of the saved config. */
    public void privacy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.dataProvider.getResponseData(activity).getPolicyLink())));
    }
}
