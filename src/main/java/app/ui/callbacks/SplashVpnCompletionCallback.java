/*
 * Splash-screen VPN callback that moves on to the app-open ad both when the operation completes
 * and when it reports an error, so both outcomes continue the same way.
 */
package app.ui.callbacks;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;

import unified.vpn.sdk.ci;
import unified.vpn.sdk.l1_2;

public class SplashVpnCompletionCallback implements l1_2 {
    public final MCT_Activity_Splash splash;

    public SplashVpnCompletionCallback(MCT_Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void complete() {
        MCT_Activity_Splash.showAppOpenAd2(splash);
    }

    @Override
    public void error(ci ucrError) {
        MCT_Activity_Splash.showAppOpenAd2(splash);
    }
}
