/*
 * Starts one of two screens from the activity held in target when AdManager calls back after an
 * interstitial. Kind 7 picks the video list; every other kind, such as 0 or 8, picks the more-apps
 * screen.
 */
package connect;

import android.app.Activity;
import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_MoreApps;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

/** Runs after an interstitial: kind 7 opens the offline videos, any other kind the more-apps screen. */
public final class HowToConnectCallback implements AdManager.MyCallback {
    public final int kind;
    public final Object target;

    public HowToConnectCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void callbackCall() {
        // target must be an Activity, or this cast throws ClassCastException before any screen is
        // started.
        Activity activity = (Activity) target;
        switch (kind) {
            case 7:
                activity.startActivity(new Intent(activity, MCT_Activity_VideoList.class));
                break;
            default:
                activity.startActivity(new Intent(activity, MCT_Activity_MoreApps.class));
                break;
        }
    }
}
