/*
 * One click listener shared by three activities, where type selects the behaviour. Type 0 slides
 * down the main screen and then requests the exit interstitial. Type 1 slides down the next
 * screen, and any other value slides down the start screen.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Next;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Start;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

public final class MainActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MainActionClickListener(FullScreenActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            // Each case casts target to a specific activity, so the target passed to the
            // constructor must match the type or the click throws ClassCastException.
            case 0:
                // MCT_Activity_Main
                MCT_Activity_Main act = (MCT_Activity_Main) target;
                act.slideDown();
                // Mode 1 makes MainExitCallback start the exit activity after the ad instead of
                // finishing main.
                AdManager.getInstance(act).callExitInterstitialAd(new MainExitCallback(act, 1));
                break;
            case 1:
                // MCT_Activity_Next
                ((MCT_Activity_Next) target).slideDown();
                break;
            default:
                // MCT_Activity_Start
                ((MCT_Activity_Start) target).slideDown();
        }
    }

    
}
