/*
 * Runs after the main screen's exit interstitial. Mode 0 finishes the main activity, and any other
 * mode starts the exit activity instead.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Exit;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

public final class MainExitCallback implements AdManager.MyCallback {
    public final int mode;
    public final MCT_Activity_Main activity;

    public MainExitCallback(MCT_Activity_Main activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void callbackCall() {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;

            default:
                // Main is not finished on this path, so it stays on the back stack below the exit
                // screen.
                this.activity.startActivity(new Intent(this.activity, MCT_Activity_Exit.class));
        }
    }
}
