// Stand-in for the ad network SDK behind NewAdVpn.AdManager (interstitial, app-open, native and banner
// ads). An ad SDK is not rebuilt: this network never fills, so no ad view loads and every full-screen
// ad ends at once.
package adnetwork;

import android.content.Context;
import android.view.View;

public final class AdNetwork {

    /** The ad view for the format, or null when the network has no fill. */
    public static View loadView(Context context, String format) {
        return null;
    }

    /** Shows a full-screen ad of the format and runs onClosed once it is gone (at once when none fills). */
    public static void showFullScreen(Context context, String format, Runnable onClosed) {
        onClosed.run();
    }
}
