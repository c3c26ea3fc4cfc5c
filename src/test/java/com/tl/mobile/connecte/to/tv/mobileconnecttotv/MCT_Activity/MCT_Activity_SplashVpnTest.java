/*
 * Tests the splash's VPN step. Config comes from ActivityVPNTest.CONFIG with the vpnDialog fields
 * swapped, and the "VpnPageShow" flag is varied, to check which screen initVpn starts and the VPN
 * state reported afterwards. vpnStep writes both preferences, creates the splash without resuming
 * it, and runs initVpn and the main looper. It then stores the reported state through a callback
 * and returns the class name of the started screen.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ActivityVPN;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ActivityVPNTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.ci;
import unified.vpn.sdk.ii;
import unified.vpn.sdk.l1_2;
import unified.vpn.sdk.ug;
import unified.vpn.sdk.x0_2;
import unified.vpn.sdk.x_2;

/** The VPN step of the splash (config vpnOnOff on): log in, then the VPN screen or a direct connect. */
@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_SplashVpnTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the success callback, so a failed lookup leaves the state from the previous
     * vpnStep call.
     */
    private ii state;

    private String vpnStep(String dialog, boolean pageShown) {
        // The given text replaces the literal "vpnDialog":true fragment of CONFIG, so the JSON has
        // to contain that exact fragment for the swap to take place.
        app.getSharedPreferences("USER_PREF", 0).edit().putString("response_data",
                ActivityVPNTest.CONFIG.replace("\"vpnDialog\":true", dialog)).commit();
        // Stored inverted: true for pageShown writes false, the same false-means-done convention
        // as the other screen flags.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("VpnPageShow", !pageShown).commit();
        ((x0_2) ug.a().b()).b("m_ui", l1_2.a);
        MCT_Activity_Splash splash = Robolectric.buildActivity(MCT_Activity_Splash.class).create().get();
        MCT_Activity_Splash.initVpn(splash);
        // Runs the queued steps of initVpn before the state is read and the started intent is
        // popped.
        shadowOf(Looper.getMainLooper()).idle();
        // The tests assert state right after vpnStep returns, so they rely on this callback having
        // run by then.
        ug.b(new x_2<ii>() {
            public void success(ii result) {
                state = result;
            }

            public void failure(ci error) {
            }
        });
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheVpnScreenWhileItsDialogIsOn() {
        assertEquals(ActivityVPN.class.getName(), vpnStep("\"vpnDialog\":true", true));
        assertEquals(ii.IDLE, state);
        // Same vpnDialog with vpnDialogTime 1 and the page not yet shown still opens the VPN
        // screen.
        assertEquals(ActivityVPN.class.getName(), vpnStep("\"vpnDialog\":true,\"vpnDialogTime\":1", false));
    }

    @Test
    public void connectsDirectlyThenRoutesWhenTheDialogIsOffOrWasShown() {
        assertEquals(MCT_Activity_Web.class.getName(), vpnStep("\"vpnDialog\":false", false));
        assertEquals(ii.CONNECTED, state);
        // The same config as the second case above, but with the page already shown, connects
        // directly and routes to the web screen.
        assertEquals(MCT_Activity_Web.class.getName(), vpnStep("\"vpnDialog\":true,\"vpnDialogTime\":1", true));
        assertEquals(ii.CONNECTED, state);
    }
}
