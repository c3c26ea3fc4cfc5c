/*
 * Drawer item handler on the main screen. It closes the start-side drawer, then calls
 * ScreenRoutingChecks.shareApp with the activity.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;

import utils.ScreenRoutingChecks;

public class MainDrawerSecondaryListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    public MainDrawerSecondaryListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GravityCompat.START resolves to left or right according to the layout direction.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Sharing the app runs only after the drawer call above.
        ScreenRoutingChecks.shareApp(activity);
    }
}
