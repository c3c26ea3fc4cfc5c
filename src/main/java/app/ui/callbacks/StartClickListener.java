/*
 * Handles the Start tap on the Next screen by building the intent for the following screen and
 * running an interstitial whose callback receives that intent.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Next;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Start;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.callbacks.ResultCallback;

public class StartClickListener implements View.OnClickListener {
    public final MCT_Activity_Next activity;

    public StartClickListener(MCT_Activity_Next activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The start-screen setting picks Start or Main as the screen opened after the interstitial.
        Intent intent = new Intent(activity, MyApplication.dataProvider.getResponseData(activity).getStartScreenOnOff() ? MCT_Activity_Start.class : MCT_Activity_Main.class);
        // The intent is built before the ad, so the start-screen setting is read at click time;
        // ResultCallback gets the activity, the intent and kind 5.
        AdManager.getInstance(activity).callInterstitialAd(new ResultCallback(activity, intent, 5));
    }
}
