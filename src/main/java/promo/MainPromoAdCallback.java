/*
 * When AdManager calls back, kind 9 starts the intro screen through the activity held by a
 * MainPromoListener. Any other kind finishes target, treating it as an Activity.
 */
package promo;

import android.app.Activity;
import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.ui.callbacks.MainPromoListener;

/** Runs after an interstitial: kind 9 opens the intro pages from Main, any other kind finishes target. */
public final class MainPromoAdCallback implements AdManager.MyCallback {
    public final int kind;
    public final Object target;

    public MainPromoAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void callbackCall() {
        switch (kind) {
            case 9: {
                // For kind 9, target must be a MainPromoListener, not an Activity. Each branch
                // casts differently, so a wrong object throws ClassCastException only when the
                // callback runs.
                MainPromoListener listener = (MainPromoListener) target;
                listener.activity.startActivity(new Intent(listener.activity, MCT_Activity_Intro.class));
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
