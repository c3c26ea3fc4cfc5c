/*
 * Tests the start screen's buttons. Each one starts its screen or an outside intent (policy page,
 * store page, share chooser), and back shows an exit panel whose button leads to the exit screen.
 * NavConfig saves the navigation config before the screen is built and taps a view while asserting
 * the screen it starts. With no apps available, the more-apps button only shows a toast. The
 * static MCT_Activity_Next.activeInstance changes how back behaves, so it is reset after each
 * test.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_StartTest {

    @After
    public void clearNext() {
        // A static field outlives the test, so without this reset the second test's assignment
        // would carry into later tests.
        MCT_Activity_Next.activeInstance = null;
    }

    @Test
    public void buttonsLeadToTheirScreens() {
        NavConfig.save(false, NavConfig.APP);
        // Storage permissions are granted before the screen is built, since this test taps Start;
        // the other test does not grant them and does not tap Start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MCT_Activity_Start start = Robolectric.buildActivity(MCT_Activity_Start.class).setup().get();

        NavConfig.tap(start, R.id.mct_tvStart, MCT_Activity_Main.class);
        NavConfig.tap(start, R.id.mct_ivMoreApp, MCT_Activity_MoreApps.class);
        start.findViewById(R.id.mct_ivPrivacy).performClick();
        assertEquals("https://example.com/policy", shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.mct_ivRate).performClick();
        assertEquals("market://details?id=" + start.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.mct_ivShare).performClick();
        Intent share = shadowOf(start).getNextStartedActivity();
        // The share intent is wrapped in a chooser, and the real send intent sits in its
        // EXTRA_INTENT, with text that contains the package name.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).contains(start.getPackageName()));

        // With no Next instance set, the first back shows the exit panel rather than finishing;
        // its exit button then hides the panel and opens the exit screen.
        start.onBackPressed();
        assertEquals(View.VISIBLE, start.exitLayout.getVisibility());
        NavConfig.tap(start, R.id.cv_exit, MCT_Activity_Exit.class);
        assertEquals(View.GONE, start.exitLayout.getVisibility());
    }

    @Test
    public void noAppsGivesToastAndBackWithNextFinishes() {
        NavConfig.save(false, "");
        MCT_Activity_Start start = Robolectric.buildActivity(MCT_Activity_Start.class).setup().get();
        start.findViewById(R.id.mct_ivMoreApp).performClick();
        assertEquals("Apps Not Available.", ShadowToast.getTextOfLatestToast());
        // The toast is the only effect: no screen is started.
        assertNull(shadowOf(start).getNextStartedActivity());

        // With a Next instance recorded, back finishes the start screen instead of showing the
        // exit panel.
        MCT_Activity_Next.activeInstance = start;
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
