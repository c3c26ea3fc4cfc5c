/*
 * Handles the Exit button shared by three screens: type picks which screen's panel slides down,
 * then an exit interstitial runs, and its callback opens the exit screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Exit;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Next;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Start;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Web;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

/** The exit panel's Exit button: 0 on Next, 1 on Start, 2 on the policy page. */
public final class ExitConfirmListener implements View.OnClickListener {
    public final FullScreenActivity screen;
    public final int type;

    public ExitConfirmListener(FullScreenActivity screen, int type) {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The cast must match type; default covers 2 and any other value, treating the screen as
        // MCT_Activity_Web.
        switch (type) {
            case 0:
                ((MCT_Activity_Next) screen).slideDown();
                break;
            case 1:
                ((MCT_Activity_Start) screen).slideDown();
                break;
            default:
                ((MCT_Activity_Web) screen).slideDown();
        }
        // The exit screen starts only from the ad callback, after the panel has been told to slide
        // down.
        AdManager.getInstance(screen).callExitInterstitialAd(() -> screen.startActivity(new Intent(screen, MCT_Activity_Exit.class)));
    }
}
