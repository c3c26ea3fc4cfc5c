/*
 * Helpers for navigation tests. save writes the config a screen reads before it is built, with the
 * start-screen switch and custom app entries chosen by the test. tap clicks a view and asserts
 * which activity it started.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** Saves the config a screen reads (as the splash does) and checks where a tap leads. */
final class NavConfig {
    static final String APP = "{\"appname\":\"Cast\",\"appicon\":\"\",\"applink\":\"https://example.com/app\"}";

    static void save(boolean startScreen, String apps) {
        // Resets the static instance so one left by an earlier test is not seen.
        MCT_Activity_Next.activeInstance = null;
        // apps is spliced raw inside the brackets, so it must be zero or more JSON objects joined
        // by commas, e.g. APP or APP + "," + APP.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PREF", 0).edit().putString("response_data",
                "{\"startScreenOnOff\":" + startScreen + ",\"exitDialogNativeOnOff\":true,\"listNativeAfterCount\":2,"
                        + "\"policyLink\":\"https://example.com/policy\",\"customadsData\":[" + apps + "]}").commit();
    }

    static void tap(Activity activity, int id, Class<?> expected) {
        activity.findViewById(id).performClick();
        // Runs work the click posted before the started intent is read. If nothing started,
        // getNextStartedActivity gives null and the assertion line throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
