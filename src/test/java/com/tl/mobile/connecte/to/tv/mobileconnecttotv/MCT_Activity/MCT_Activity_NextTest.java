/*
 * Checks that MCT_Activity_Next's start button goes to MCT_Activity_Start when NavConfig.save's
 * first flag is true and to MCT_Activity_Main when it is false. It also checks that Back there
 * shows an exit panel whose exit card starts MCT_Activity_Exit.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_NextTest {

    @Test
    public void startFollowsTheStartScreenFlagAndExitPanelExits() {
        NavConfig.save(true, "");
        MCT_Activity_Next next = Robolectric.buildActivity(MCT_Activity_Next.class).setup().get();
        NavConfig.tap(next, R.id.vvv_tvStart, MCT_Activity_Start.class);
        next.onBackPressed();
        assertEquals(View.VISIBLE, next.exitLayout.getVisibility());
        NavConfig.tap(next, R.id.cv_exit, MCT_Activity_Exit.class);

        NavConfig.save(false, "");
        // A new activity is built, so the changed flag is read during setup.
        next = Robolectric.buildActivity(MCT_Activity_Next.class).setup().get();
        NavConfig.tap(next, R.id.vvv_tvStart, MCT_Activity_Main.class);
    }
}
