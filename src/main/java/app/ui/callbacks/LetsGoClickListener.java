/*
 * Click handler on the lets-go screen. It records that the screen has been passed, then requests
 * an interstitial whose MultiCallback carries the intent for the next screen.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_LetsGo;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Start;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.callbacks.MultiCallback;

public class LetsGoClickListener implements View.OnClickListener {
    public final MCT_Activity_LetsGo activity;

    public LetsGoClickListener(MCT_Activity_LetsGo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stores isLetsGo as false in preferences named after the package. apply updates memory at
        // once and writes to disk in the background.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("isLetsGo", false).apply();
        // The remote start-screen switch picks the destination. When on, it goes to the start
        // activity; when off, straight to main. Both use MultiCallback mode 4.
        if (MyApplication.dataProvider.getResponseData(activity).getStartScreenOnOff()) {
            AdManager.getInstance(activity).callInterstitialAd(new MultiCallback(activity, new Intent(activity, MCT_Activity_Start.class), 4));
        } else {
            AdManager.getInstance(activity).callInterstitialAd(new MultiCallback(activity, new Intent(activity, MCT_Activity_Main.class), 4));
        }
    }
}
