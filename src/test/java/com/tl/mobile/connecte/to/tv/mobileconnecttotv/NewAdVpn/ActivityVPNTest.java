/*
 * Drives the VPN screen under Robolectric with a saved config that turns the VPN on, lists three
 * countries and sets policyOnOff to 2. Each test builds a fresh activity in setUp after committing
 * that config. It then acts through tap and pick, which idle the main looper so posted work
 * finishes, and asserts on the status text, view visibility, started intents and the static fields
 * isVPNConnect and serverCode. The tests cover connecting and disconnecting, choosing servers, and
 * the back-press exit panels.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Web;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unified.vpn.sdk.l1_2;
import unified.vpn.sdk.ug;
import unified.vpn.sdk.x0_2;

@RunWith(RobolectricTestRunner.class)
public class ActivityVPNTest {
    /** vpnOnOff on, policy 2 (continue opens the policy page); ZZ is a country the VPN doesn't know. */
    public static final String CONFIG = "{\"flag\":\"NORMAL\",\"vpnOnOff\":true,\"vpnDialog\":true,\"policyOnOff\":2,"
            + "\"vpnDefaultCountry\":{\"code\":\"US\",\"name\":\"United States\",\"flag\":\"\"},\"vpnListCountry\":["
            + "{\"code\":\"US\",\"name\":\"United States\",\"flag\":\"\"},{\"code\":\"GB\",\"name\":\"United Kingdom\",\"flag\":\"\"},"
            + "{\"code\":\"ZZ\",\"name\":\"Nowhere\",\"flag\":\"\"}]}";

    private ActivityVPN activity;

    @Before
    public void setUp() {
        // Committed before buildActivity so onCreate reads this config.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PREF", 0).edit().putString("response_data", CONFIG).commit();
        ((x0_2) ug.a().b()).b("m_ui", l1_2.a);
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(ActivityVPN.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.tv_status)).getText().toString();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void pick(int row) {
        RecyclerView list = activity.findViewById(R.id.rv_server);
        // A RecyclerView creates row views only on measure and layout; without them getChildAt
        // returns null and the click throws NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toggleConnectsAndRoutesThenTapAsksAndDisconnects() {
        // The status texts begin with a space, exactly as the screen sets them.
        assertEquals(" Not Connected", status());
        tap(R.id.iv_connect);
        assertEquals(" Connected", status());
        assertEquals(View.VISIBLE, shown(R.id.cv_continue));
        // Connecting itself starts the web screen. getNextStartedActivity removes the intent it
        // returns, so the next check sees a second start, from the continue tap.
        assertEquals(MCT_Activity_Web.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.cv_continue);
        assertEquals(MCT_Activity_Web.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.iv_connect);
        // Tapping connect while connected only shows a dialog; the flag stays true until the
        // positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ActivityVPN.isVPNConnect);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" Not Connected", status());
        assertFalse(ActivityVPN.isVPNConnect);
        assertEquals(View.GONE, shown(R.id.cv_continue));
    }

    @Test
    public void serverPickChangesServerAndDefaultTagAndAnUnknownCountryFails() {
        tap(R.id.iv_connect);
        // Picking another server while connected drops the connection, shows the new name, hides
        // the default tag and stores the code in lower case, "gb".
        pick(1);
        assertFalse(ActivityVPN.isVPNConnect);
        assertEquals("United Kingdom", ((TextView) activity.findViewById(R.id.tv_server)).getText().toString());
        assertEquals(View.GONE, shown(R.id.tv_default));
        assertEquals("gb", ActivityVPN.serverCode);
        pick(0);
        assertEquals(View.VISIBLE, shown(R.id.tv_default));

        // ZZ is unknown to the VPN, so connecting fails and the screen returns to its idle state:
        // not connected, connect button shown, spinner hidden.
        pick(2);
        tap(R.id.iv_connect);
        assertEquals(" Not Connected", status());
        assertEquals(View.VISIBLE, shown(R.id.iv_connect));
        assertEquals(View.GONE, shown(R.id.iv_processing));
    }

    @Test
    public void backShowsTheExitPanelOfTheState() {
        // When not connected, back opens ll_exit2 and a second back closes it. When connected,
        // back opens ll_exit instead.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, shown(R.id.ll_exit2));
        activity.onBackPressed();
        assertEquals(View.GONE, shown(R.id.ll_exit2));
        tap(R.id.iv_connect);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, shown(R.id.ll_exit));
        assertEquals(View.GONE, shown(R.id.ll_exit2));
    }
}
