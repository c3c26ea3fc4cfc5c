/* Stand-in for a media library's internal device facts: the API level it runs on. */
package util;

import android.os.Build;

public final class Device {
    public static int SDK_INT = Build.VERSION.SDK_INT;
}
