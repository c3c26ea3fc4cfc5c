/*
 * Splash dialog button listener that dismisses the dialog and then runs the splash activity's
 * app-version check again, so startup resumes from that step.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;

public class SplashDismissListener implements View.OnClickListener {
    public final MCT_Activity_Splash splash;
    public final Dialog dialog;

    public SplashDismissListener(MCT_Activity_Splash splash, Dialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MCT_Activity_Splash.checkAppVersion(splash);
    }
}
