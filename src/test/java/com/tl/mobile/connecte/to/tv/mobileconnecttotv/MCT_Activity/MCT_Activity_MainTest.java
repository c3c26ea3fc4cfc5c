/*
 * Drives MCT_Activity_Main under Robolectric: a connectivity broadcast swaps the Wi-Fi icon, the
 * drawer opens and closes, each menu entry starts its screen, and Back either shows the exit panel
 * or finishes. NavConfig.save sets the app's config before each activity is built, and
 * NavConfig.tap clicks a view and checks which screen starts. The @After hook clears the static
 * MCT_Activity_Next.activeInstance so that a value set in one test cannot change Back's behaviour
 * in another.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_MainTest {

    @After
    public void clearNext() {
        MCT_Activity_Next.activeInstance = null;
    }

    @Test
    public void drawerAndEntriesLeadToTheirScreens() {
        NavConfig.save(false, NavConfig.APP);
        // Permissions are granted before the activity is built, so it starts with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        MCT_Activity_Main main = Robolectric.buildActivity(MCT_Activity_Main.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.ad_native).getVisibility());
        assertEquals(R.drawable.mct_icon_wifi_disconnected, shadowOf(MCT_Activity_Main.ivWifi.getDrawable()).getCreatedFromResId());
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // Makes a connected Wi-Fi network active, then sends the connectivity broadcast and idles
        // the main looper so the receiver runs before the icon is checked.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.mct_icon_wifi_connected, shadowOf(MCT_Activity_Main.ivWifi.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.mct_llConnectToTV).performClick();
        // The connect-to-TV entry opens the system cast settings.
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        main.findViewById(R.id.mct_ivMenu).performClick();
        // The drawer animates open; without settle, isDrawerOpen would still be false here.
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.mct_ivWifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.mct_llNavPrivacy).performClick();
        assertEquals("https://example.com/policy", shadowOf(main).getNextStartedActivity().getDataString());

        int[] entries = {R.id.mct_llCastVideoON, R.id.mct_llCastVideoOF, R.id.mct_llCastPhoto, R.id.mct_llCastMusic,
                R.id.mct_llCastTheme, R.id.mct_llHowToUse, R.id.mct_llHowToConnect, R.id.mct_llNavMore};
        Class<?>[] screens = {MCT_Activity_VideoOnline.class, MCT_Activity_VideoList.class, MCT_Activity_PhotoList.class,
                MCT_Activity_MusicList.class, MCT_Activity_CastTheme.class, MCT_Activity_Intro.class,
                MCT_Activity_Intro.class, MCT_Activity_MoreApps.class};
        // Entry ids are paired by index with the screen each should start; the two how-to entries
        // both open MCT_Activity_Intro.
        for (int i = 0; i < entries.length; i++) {
            NavConfig.tap(main, entries[i], screens[i]);
        }

        main.findViewById(R.id.mct_llNavRate).performClick();
        settle(main);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // The rate entry also closes the drawer.
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With no MCT_Activity_Next instance set, Back shows the exit panel instead of finishing,
        // and its exit card leads to MCT_Activity_Exit.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.exitLayout.getVisibility());
        NavConfig.tap(main, R.id.cv_exit, MCT_Activity_Exit.class);
    }

    /** Lets the drawer's slide run to its end, as frames drawn over a second would. */
    private static void settle(MCT_Activity_Main main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's scroller one step, as drawing a real frame would.
        main.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backFinishesWhenNextExists() {
        NavConfig.save(false, NavConfig.APP);
        MCT_Activity_Main main = Robolectric.buildActivity(MCT_Activity_Main.class).setup().get();
        // With activeInstance set, Back finishes the activity rather than showing the exit panel;
        // clearNext resets it afterwards.
        MCT_Activity_Next.activeInstance = main;
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
