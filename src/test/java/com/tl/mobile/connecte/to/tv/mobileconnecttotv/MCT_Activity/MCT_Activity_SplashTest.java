/*
 * Tests the splash screen's remote config check end to end against a local ConfigServer. Each test
 * writes the JSON file the server answers with and points the app at the server through the
 * "mct.config.url" system property. It then launches the splash and waits for either a started
 * screen or a dialog. Answers arrive on another thread, so the helpers idle the main looper and
 * then poll a condition with a bounded wait. The last test calls openNextScreen directly, with
 * config and step flags written to preferences, to cover the routing table without the network.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.SplashResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_SplashTest {
    /**
     * The application id. It is the key of the app's object in the config JSON, the name of the
     * preferences file that holds the step flags, and the id in the store link.
     */
    private static final String PKG = "com.tl.mobile.connecte.to.tv.mobileconnecttotv";
    private File data;
    private ConfigServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh temporary data file and server for each test. Port 0 lets the server pick a free
        // port, and the property is set before any splash is launched.
        data = File.createTempFile("config", ".json");
        server = ConfigServer.start(0, data.getPath());
        System.setProperty("mct.config.url", server.url);
    }

    @After
    public void stopServer() {
        // The third test replaces the server field with a restarted one, so this stops whichever
        // instance is current.
        server.stop();
        data.delete();
    }

    /** Serves the stand-in's data file with the given fields of the app's config changed. */
    private void serve(String fields) throws Exception {
        // Loads the base config from stubs/data/config.json, relative to the working directory.
        // Each given key overwrites that key inside the PKG object only, so
        // serve("{\"flag\":\"SKIP\"}") changes flag and keeps every other field.
        JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/config.json")))).getAsJsonObject();
        JsonObject changes = JsonParser.parseString(fields).getAsJsonObject();
        for (String key : changes.keySet()) {
            all.getAsJsonObject(PKG).add(key, changes.get(key));
        }
        Files.write(data.toPath(), all.toString().getBytes());
    }

    /** Runs the main looper (the answer arrives from OkHttp's thread) until done, for at most 10 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaTestSupport.waitFor(done);
    }

    private static Dialog nextDialog(Dialog previous) throws InterruptedException {
        // The identity check keeps an earlier dialog that is still showing from counting as the
        // next one, so passing the previous dialog makes the wait require a new one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void assertRoutedTo(Class<?> screen, Activity from) throws InterruptedException {
        // peek leaves the intent queued, so assertStarted can then pop and check it.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertStarted(screen, from);
    }

    private static void assertStarted(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static MCT_Activity_Splash launch() {
        return Robolectric.buildActivity(MCT_Activity_Splash.class).setup().get();
    }

    @Test
    public void normalConfigIsSavedAndRoutesAfterTheAppOpenAd() throws Exception {
        // With vpnOnOff false the splash skips the VPN step and goes straight on to routing.
        serve("{\"vpnOnOff\":false}");
        MCT_Activity_Splash splash = launch();
        assertRoutedTo(MCT_Activity_Web.class, splash);
        assertEquals("NORMAL", MyApplication.dataProvider.getResponseData(splash).getFlag());
    }

    @Test
    public void updateDialogFromVersion3OffersSkipOnlyForSkipAndOpensTheUpdateLink() throws Exception {
        Dialog dialog = null;
        MCT_Activity_Splash splash = null;
        // FORCE and then SKIP, each on a new splash. The first iteration's dialog is passed on, so
        // the second waits for a dialog that is not the FORCE one.
        for (String flag : new String[] {"FORCE", "SKIP"}) {
            serve("{\"flag\":\"" + flag + "\"}");
            splash = launch();
            dialog = nextDialog(dialog);
            assertEquals(flag.equals("SKIP") ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.tv_skip).getVisibility());
        }
        // Update opens the store page.
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals("market://details?id=" + PKG, shadowOf(splash).getNextStartedActivity().getDataString());
        // Below version 3 any flag goes on like NORMAL.
        serve("{\"flag\":\"FORCE\",\"version\":2}");
        assertRoutedTo(MCT_Activity_Web.class, launch());
    }

    @Test
    public void failedOrRefusedCheckShowsNoInternetDialogAndRetryChecksAgain() throws Exception {
        // The server is stopped before launch, so the config request fails and the no-internet
        // dialog shows.
        server.stop();
        MCT_Activity_Splash splash = launch();
        Dialog down = nextDialog(null);
        // The server is back but does not know the package: it answers an error.
        Files.write(data.toPath(), "{}".getBytes());
        // The restarted server listens on a new port, so the property is updated before Retry
        // sends its request.
        server = ConfigServer.start(0, data.getPath());
        System.setProperty("mct.config.url", server.url);
        down.findViewById(R.id.tv_retry).performClick();
        Dialog unknown = nextDialog(down);
        // Retry dismisses the old dialog before checking again.
        assertFalse(down.isShowing());
        // An answer that does not decrypt ends in the same dialog.
        new SplashResponseCallback(splash).onResponse(null, Response.success(ResponseBody.create(null, "not a config")));
        unknown = nextDialog(unknown);
        // The unchanged base config lets the next Retry succeed and route to the web screen.
        serve("{}");
        unknown.findViewById(R.id.tv_retry).performClick();
        assertRoutedTo(MCT_Activity_Web.class, splash);
    }

    @Test
    public void openNextScreenRoutesByPolicyLetsGoAndTheStepsDone() {
        // Only created; openNextScreen is called directly for each case, so the routing is checked
        // apart from the network check.
        MCT_Activity_Splash splash = Robolectric.buildActivity(MCT_Activity_Splash.class).create().get();
        // Each row gives the config values, the steps marked done and the screen expected. For
        // example, {1, 1, true, "isfirstprivacy"} has privacy done but not the intro, and expects
        // the intro screen.
        Object[][] cases = {
            // policyOnOff, letsGoScreen, startScreenOnOff, steps done, screen
            {1, 1, true, "", MCT_Activity_Web.class},
            {2, 1, true, "isfirstprivacy isIntro isLetsGo", MCT_Activity_Web.class},
            {1, 1, true, "isfirstprivacy", MCT_Activity_Intro.class},
            {1, 1, true, "isfirstprivacy isIntro", MCT_Activity_Next.class},
            {1, 1, true, "isfirstprivacy isIntro isLetsGo", MCT_Activity_Start.class},
            {0, 1, false, "isIntro isLetsGo", MCT_Activity_Main.class},
            {0, 2, false, "isIntro isLetsGo", MCT_Activity_Next.class},
            {0, 0, true, "isIntro", MCT_Activity_Start.class},
        };
        // Each case rewrites the config, clears every step flag and marks the listed steps done by
        // storing false, the convention the cases rely on.
        for (Object[] c : cases) {
            splash.getSharedPreferences("USER_PREF", 0).edit().putString("response_data",
                    "{\"policyOnOff\":" + c[0] + ",\"letsGoScreen\":" + c[1] + ",\"startScreenOnOff\":" + c[2] + "}").commit();
            SharedPreferences.Editor steps = splash.getSharedPreferences(PKG, 0).edit().clear();
            for (String step : ((String) c[3]).split(" ")) {
                steps.putBoolean(step, false);
            }
            steps.commit();
            MCT_Activity_Splash.openNextScreen(splash);
            // assertStarted pops the intent, so the next case checks only its own routing.
            assertStarted((Class<?>) c[4], splash);
        }
    }
}
