/*
 * One Robolectric test drives LoadCallback, TokenCallback, MultiCallback, ContextEventCheck and
 * MediaCodecFilter.DEFAULT against SDK objects. It checks the session's user name, a joined key
 * result and which events reach a listener. It also checks that the network test rejects
 * capabilities marked as a captive portal.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkCapabilities;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.datatransport.store.ContextEventCheck;
import app.datatransport.store.MediaCodecFilter;
import auth.LoginCredentials;
import unified.vpn.sdk.da_2;
import unified.vpn.sdk.g3_2;
import unified.vpn.sdk.n0_2;
import unified.vpn.sdk.p3_2;
import unified.vpn.sdk.q2_2;
import unified.vpn.sdk.rf;
import unified.vpn.sdk.s7_2;
import unified.vpn.sdk.sh;
import unified.vpn.sdk.t3_2;

/** The VPN SDK's glue: login chain, keyed load, tracking events, node ping and the captive-portal check. */
@RunWith(RobolectricTestRunner.class)
public class VpnSdkGlueTest {
    @Test
    public void logsInLoadsByKeyForwardsEventsAndSkipsCaptivePortals() {
        t3_2 keys = new t3_2();
        n0_2 holder = new n0_2(new da_2(Runnable::run, keys));
        sh session = (sh) new LoadCallback(holder, new LoginCredentials("anonymous", 5), new Bundle()).b(0).getResult();
        assertEquals("anonymous", session.credentials.name);

        // The parts "b", "a" and "c" come back as "abc", and the same value ends up in keys.d.
        assertEquals("abc", new TokenCallback(holder, new p3_2("b", "a", "c"), 0).b(0).getResult());
        assertEquals("abc", keys.d);

        List<String> events = new ArrayList<>();
        rf tracker = new rf();
        // This event is sent before the listener is set, so it must not appear in events, leaving
        // only "connected" from this pair.
        new MultiCallback(tracker, "skipped", 0).f(new Bundle());
        tracker.g = (type, bundle) -> events.add(type);
        new MultiCallback(tracker, "connected", 0).f(new Bundle());
        // The null argument is accepted, and this call adds "node_ping" after "connected".
        new ContextEventCheck(new s7_2((type, bundle) -> events.add(type)), new g3_2(new Bundle()), 0).f(null);
        assertEquals(Arrays.asList("connected", "node_ping"), events);

        // Null capabilities pass the check, while capabilities carrying
        // NET_CAPABILITY_CAPTIVE_PORTAL fail it.
        assertTrue(MediaCodecFilter.DEFAULT.a(new q2_2(null)));
        NetworkCapabilities portal = ShadowNetworkCapabilities.newInstance();
        shadowOf(portal).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        assertFalse(MediaCodecFilter.DEFAULT.a(new q2_2(portal)));
    }
}
