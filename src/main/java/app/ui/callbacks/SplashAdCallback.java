/*
 * Splash-screen ad callback that, once the ad flow calls back, hands control to the splash
 * activity's openNextScreen.
 */
package app.ui.callbacks;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

public class SplashAdCallback implements AdManager.MyCallback {
    public final MCT_Activity_Splash splash;

    public SplashAdCallback(MCT_Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void callbackCall() {
        MCT_Activity_Splash.openNextScreen(splash);
    }
}
