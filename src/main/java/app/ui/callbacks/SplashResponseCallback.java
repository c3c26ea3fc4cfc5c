/*
 * Handles the splash config request. The body is decrypted with MCrypt, parsed by Gson into
 * ResponseData, and saved as JSON under response_data in USER_PREF. The saved data then routes the
 * splash flow to VPN setup, the app-open ad or the update dialog. A failed call, or a failure
 * while reading, decrypting or parsing, ends in the no-internet dialog.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.MCrypt;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ResponseData;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashResponseCallback implements Callback<ResponseBody> {
    public final MCT_Activity_Splash splash;

    public SplashResponseCallback(MCT_Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String responseString = response.body().string();
            // A decrypt failure here reaches the outer handler, which shows the no-internet dialog
            // without printing a stack trace.
            new String(new MCrypt().decrypt(responseString));
            try {
                String decrypted = new String(new MCrypt().decrypt(responseString));

                ResponseData data = new Gson().fromJson(decrypted, ResponseData.class);
                SharedPreferences.Editor editor = splash.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
                // The parsed object is serialised again, so only fields that ResponseData declares
                // are stored.
                editor.putString("response_data", new Gson().toJson(data));
                editor.apply();

                // A missing flag throws inside the inner try and ends in the no-internet dialog.
                // Under NORMAL, the VPN switch picks initVpn or the app-open ad.
                if (data.getFlag().equalsIgnoreCase("NORMAL")) {
                    if (data.getVpnOnOff()) {
                        MCT_Activity_Splash.initVpn(splash);
                    } else {
                        MCT_Activity_Splash.showAppOpenAd2(splash);
                    }
                } else {
                    // A flag other than NORMAL still continues like NORMAL when the version is
                    // below 3. For example, version 2 goes on, while version 3 or higher shows the
                    // update dialog.
                    if (data.getVersion() < 3) {
                        if (data.getVpnOnOff()) {
                            MCT_Activity_Splash.initVpn(splash);
                        } else {
                            MCT_Activity_Splash.showAppOpenAd2(splash);
                        }
                    } else {
                        MCT_Activity_Splash.showUpdateDialog(splash, data);
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
                ex.printStackTrace();
                MCT_Activity_Splash.showNoInternetDialog(splash);
            }
        } catch (Exception e) {
            e.getMessage();
            MCT_Activity_Splash.showNoInternetDialog(splash);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.getMessage();
        MCT_Activity_Splash.showNoInternetDialog(splash);
    }
}
