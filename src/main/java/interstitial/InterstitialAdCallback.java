/*
 * When AdManager calls back, this either starts the music list from the activity in target, for
 * kind 5, or finishes that activity, for any other kind.
 */
package interstitial;

import android.app.Activity;
import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_MusicList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

/** Runs after an interstitial: kind 5 opens the music list, any other kind finishes target. */
public final class InterstitialAdCallback implements AdManager.MyCallback {
    public final int kind;
    public final Object target;

    public InterstitialAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void callbackCall() {
        Activity activity = (Activity) target;
        switch (kind) {
            case 5:
                activity.startActivity(new Intent(activity, MCT_Activity_MusicList.class));
                break;
            default:
                // Every kind other than 5, for example 0, closes target instead of opening a new
                // screen.
                activity.finish();
                break;
        }
    }
}
