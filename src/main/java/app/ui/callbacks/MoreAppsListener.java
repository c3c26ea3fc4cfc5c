/*
 * Opens the More Apps flow from the drawer, but only when the response data lists custom apps;
 * otherwise it shows a toast.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import connect.HowToConnectCallback;

/** The drawer's More Apps: as on the Start screen. */
public final class MoreAppsListener implements View.OnClickListener {
    public final MCT_Activity_Main activity;

    public MoreAppsListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The custom app list is read on every click, so an empty list at that moment shows the
        // toast instead of an ad.
        if (MyApplication.dataProvider.getResponseData(activity).getCustomadsData().size() > 0) {
            // The interstitial's callback is a HowToConnectCallback with kind 9, bound to this
            // activity.
            AdManager.getInstance(activity).callInterstitialAd(new HowToConnectCallback(activity, 9));
        } else {
            Toast.makeText(activity, "Apps Not Available.", Toast.LENGTH_SHORT).show();
        }
    }
}
