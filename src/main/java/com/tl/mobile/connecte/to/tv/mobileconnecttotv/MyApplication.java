/*
 * Publishes itself in dataProvider at start so code such as AdManager reaches getResponseData, and
 * holds static flags shared between screens.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ResponseData;

public class MyApplication extends Application {

    public static MyApplication dataProvider;

    public static boolean isSplashOpen;
    public static boolean isVpnScreenShown;
    public static boolean showSplash = true;
    public static boolean folderLoaderStarted;
    public static boolean loadPending;
    public static boolean videoLoaderStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens find dataProvider
        // already set.
        dataProvider = this;
    }

    /** The config that SplashResponseCallback saved under "USER_PREF" / "response_data". */
    public ResponseData getResponseData(Context context) {
        String json = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("response_data", "");
        return new Gson().fromJson(json, ResponseData.class);
    }
}
