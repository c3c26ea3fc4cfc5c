/*
 * When AdManager calls back, callbackCall starts the intro screen from the main activity held in
 * target, whatever kind was given.
 */
package deferred;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

/** Runs after Main's How to connect interstitial (kind 8) and opens the intro pages. */
public final class DeferredCallback implements AdManager.MyCallback {
    public final int kind;
    public final Object target;

    public DeferredCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void callbackCall() {
        // target has to be the main activity itself; an object of any other class throws
        // ClassCastException here.
        MCT_Activity_Main activity = (MCT_Activity_Main) target;
        activity.startActivity(new Intent(activity, MCT_Activity_Intro.class));
    }
}
