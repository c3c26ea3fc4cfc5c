// Stand-in for the VPN SDK's logger.
package unified.vpn.sdk;

import android.util.Log;

/**
 * Logs the formatted message and error at debug level.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void a(Throwable error, String format, Object... args) {
        Log.d(tag, String.format(format, args), error);
    }
}
