/*
 * Calls the main activity's slideDown on every click, without the exit ad that
 * MainActionClickListener requests for type 0.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;

public final class MainSlideDownListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    @Override
    public final void onClick(View it) {
        this.activity.slideDown();
    }

    public MainSlideDownListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }
}
