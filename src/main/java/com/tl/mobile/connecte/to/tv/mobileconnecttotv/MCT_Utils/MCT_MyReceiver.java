/*
 * On each broadcast it checks Wi-Fi through ScreenRoutingChecks and swaps MCT_Activity_Main's
 * static ivWifi between the connected and disconnected icons, so that static view must be set
 * before a broadcast arrives.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import utils.ScreenRoutingChecks;

/** Registered by MCT_Activity_Main for connectivity changes: shows the Wi-Fi state on its icon. */
public class MCT_MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ScreenRoutingChecks.isWifiConnected(context)) {
            MCT_Activity_Main.ivWifi.setImageResource(R.drawable.mct_icon_wifi_connected);
        } else {
            MCT_Activity_Main.ivWifi.setImageResource(R.drawable.mct_icon_wifi_disconnected);
        }
    }
}
