/*
 * Maps an integer kind to the screen change made after an interstitial. The constructor stores
 * target untyped, and each case casts it to the type it needs before starting an activity or
 * finishing one.
 */
package adflow;

import android.content.Intent;
import android.provider.Settings;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Start;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoOnline;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.ui.callbacks.MainInterstitialListener;

/** Runs after an interstitial; {@code kind} says where to go and what target is. */
public final class AdCallback implements AdManager.MyCallback {
    public final int kind;
    public final Object target;

    public AdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void callbackCall() {
        // Required target types: kinds 3 and 5 need MCT_Activity_Main, kind 4 needs
        // MainInterstitialListener, and any other kind needs MCT_Activity_Start. A wrong type
        // throws ClassCastException when the ad finishes.
        switch (kind) {
            case 3: {
                MCT_Activity_Main activity = (MCT_Activity_Main) target;
                activity.finish();
                break;
            }
            case 4: {
                MainInterstitialListener listener = (MainInterstitialListener) target;
                // The video screen is started from the listener's activity field, because the
                // listener itself is not a Context.
                listener.activity.startActivity(new Intent(listener.activity, MCT_Activity_VideoOnline.class));
                break;
            }
            case 5: {
                MCT_Activity_Main activity = (MCT_Activity_Main) target;
                // An implicit intent with the system Wi-Fi settings action, so the platform picks
                // the screen.
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            }
            // Every unlisted kind, not just one value, treats target as the Start screen and opens
            // Main.
            default: {
                MCT_Activity_Start activity = (MCT_Activity_Start) target;
                activity.startActivity(new Intent(activity, MCT_Activity_Main.class));
                break;
            }
        }
    }
}
