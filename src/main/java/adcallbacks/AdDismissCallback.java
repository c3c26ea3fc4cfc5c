/*
 * Maps an integer kind to the action that runs when AdManager's interstitial finishes. The
 * constructor stores target untyped, and callbackCall casts it to whatever type the kind requires.
 */
package adcallbacks;

import android.app.Activity;
import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_PhotoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.ui.callbacks.IntroInterstitialListener;

/**
 * Runs after an interstitial: kind 5 moves the intro on, kind 6 opens the photos, and any other
 * kind finishes the activity in target.
 */
public final class AdDismissCallback implements AdManager.MyCallback {
    public final int kind;
    public final Object target;

    public AdDismissCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void callbackCall() {
        // target must match kind: kind 5 needs an IntroInterstitialListener, and kind 6 and every
        // other kind need an Activity. A mismatch throws ClassCastException only when the callback
        // fires.
        switch (kind) {
            case 5: {
                IntroInterstitialListener listener = (IntroInterstitialListener) target;
                listener.intro.goNext();
                break;
            }
            case 6: {
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, MCT_Activity_PhotoList.class));
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
