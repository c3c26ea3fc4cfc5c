/*
 * Handles the VPN setup result on the splash screen. On failure it moves on to the app-open ad. On
 * success it either opens the VPN page or connects directly, depending on the remote response
 * data.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ActivityVPN;

import prefs.AppPrefs;
import storage.SharedPrefsStore;
import unified.vpn.sdk.ci;
import unified.vpn.sdk.sh;
import unified.vpn.sdk.x_2;

public class SplashVpnCallback implements x_2 {
    public final MCT_Activity_Splash splash;

    public SplashVpnCallback(MCT_Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void failure(ci ucrError) {
        ucrError.printStackTrace();
        MCT_Activity_Splash.showAppOpenAd2(splash);
    }

    @Override
    public void success(Object ucrResponse) {
        sh iVpnResponse = (sh) ucrResponse;
        if (MyApplication.dataProvider.getResponseData(splash).getVpnDialog()) {
            // With dialog time 1, the page opens only while the stored VpnPageShow flag is true,
            // which defaults to true when unset. Any other dialog time opens it on every success.
            if (MyApplication.dataProvider.getResponseData(splash).getVpnDialogTime() == 1) {
                boolean showVpnPage = true;
                SharedPrefsStore store = AppPrefs.getStore();
                try {
                    showVpnPage = store.preferences.getBoolean("VpnPageShow", true);
                } catch (ClassCastException ignored) {
                    // a stored value of another type falls back to showing the page
                }
                if (showVpnPage) {
                    splash.startActivity(new Intent(splash, ActivityVPN.class));
                    // Returning here means connectVpn is not called on this path.
                    return;
                }
            } else {
                splash.startActivity(new Intent(splash, ActivityVPN.class));
                return;
            }
        }
        MCT_Activity_Splash.connectVpn(splash);
    }
}
