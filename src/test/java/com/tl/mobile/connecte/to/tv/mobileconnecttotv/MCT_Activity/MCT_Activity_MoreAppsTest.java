/*
 * Checks that MCT_Activity_MoreApps splits the configured apps over two grids and opens a tapped
 * app's link, and that MCT_Activity_Main shows a toast instead of starting it when the config
 * lists no apps.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_MoreAppsTest {

    @Test
    public void gridsShowTheConfigAppsAndTapOpensLink() {
        String apps = NavConfig.APP;
        for (int i = 0; i < 6; i++) {
            // Appends six copies of the sample entry named app0 to app5, seven apps in all; the
            // top grid shows six and the bottom grid one.
            apps += "," + NavConfig.APP.replace("app\"}", "app" + i + "\"}");
        }
        NavConfig.save(false, apps);
        MCT_Activity_MoreApps more = Robolectric.buildActivity(MCT_Activity_MoreApps.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, more.topAppsGrid.getAdapter().getItemCount());
        assertEquals(1, more.bottomAppsGrid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, more.moreAppsLayout.getVisibility());

        more.bottomAppsGrid.getChildAt(0).performClick();
        // The bottom grid's only item is the last copy, app5.
        assertEquals("https://example.com/app5", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyListGivesToastFromMain() {
        NavConfig.save(false, "");
        MCT_Activity_Main main = Robolectric.buildActivity(MCT_Activity_Main.class).setup().get();
        main.findViewById(R.id.mct_llNavMore).performClick();
        assertEquals("Apps Not Available.", ShadowToast.getTextOfLatestToast());
        // An empty list starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
