/*
 * Takes a success or failure report and stores in the static ActivityVPN.isVPNConnect whether the
 * reported state equals CONNECTED.
 */
package ui;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ActivityVPN;

import unified.vpn.sdk.ci;
import unified.vpn.sdk.ii;
import unified.vpn.sdk.x_2;

/** The VPN state the SDK reports at start, kept in ActivityVPN's connected flag. */
public class SplashSdkListener implements x_2<ii> {
    public final MCT_Activity_Splash splash;

    public SplashSdkListener(MCT_Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void success(ii state) {
        ActivityVPN.isVPNConnect = state == ii.CONNECTED;
    }

    @Override
    public void failure(ci error) {
        // A failure always counts as not connected and overwrites any earlier true.
        ActivityVPN.isVPNConnect = false;
    }
}
