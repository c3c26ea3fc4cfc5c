/*
 * Checks under Robolectric that the policy web screen loads the policy link it reads from the
 * saved JSON config. It also checks that tapping continue starts MCT_Activity_Next, stores the
 * privacy step as done, and finishes the screen. Both preference files are written with commit()
 * before the activity is built, so onCreate already sees them.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_WebTest {

    @Test
    public void loadsThePolicyAndContinueRoutesAndSavesThePolicyStepDone() {
        Context app = RuntimeEnvironment.getApplication();
        // The screen reads its config as JSON from "response_data" in the "USER_PREF" file, and
        // policyLink there is the URL the assertion below expects.
        app.getSharedPreferences("USER_PREF", 0).edit()
                .putString("response_data", "{\"policyLink\":\"https://example.com/policy\",\"letsGoScreen\":2}").commit();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("isIntro", false).commit();
        MCT_Activity_Web web = Robolectric.buildActivity(MCT_Activity_Web.class).setup().get();
        // The WebView shadow records the last URL passed to it, so this proves the link came from
        // the saved config.
        assertEquals("https://example.com/policy", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        web.findViewById(R.id.mct_tvContinue).performClick();
        assertEquals(MCT_Activity_Next.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The default of true makes this pass only if the screen actually wrote false under
        // "isfirstprivacy".
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isfirstprivacy", true));
        assertTrue(web.isFinishing());
    }
}
