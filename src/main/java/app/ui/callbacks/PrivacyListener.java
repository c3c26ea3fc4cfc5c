/*
 * Handles a tap that hands the main activity to AdManager's privacy action.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

public final class PrivacyListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    public PrivacyListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same activity serves both as AdManager's context and as the argument to privacy.
        AdManager.getInstance(activity).privacy(activity);
    }
}
