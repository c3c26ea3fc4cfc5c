package app.ui.callbacks;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;

/** The task the splash posts one second after it starts: the config check. */
public final class SplashVersionCheck implements Runnable {
    public final MCT_Activity_Splash activity;

    public SplashVersionCheck(MCT_Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MCT_Activity_Splash.checkAppVersion(activity);
    }
}
