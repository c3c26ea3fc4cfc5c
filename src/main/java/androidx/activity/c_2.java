package androidx.activity;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;

/** The task the splash posts one second after it starts: the config check. */
public final class c_2 implements Runnable {
    public final MCT_Activity_Splash activity;

    /** The splash passes 5, the number of this task; it is the only one. */
    public c_2(MCT_Activity_Splash activity, int id) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MCT_Activity_Splash.checkAppVersion(activity);
    }
}
