/*
 * Launches the splash screen under Robolectric, with the local config and video search servers on
 * ports the system picks, and prints the visible text of each screen it reaches. The server URLs
 * reach the app through the system properties mct.config.url and mct.video.url, set before the
 * splash is built. After printing the splash, a loop waits until the splash either starts an
 * activity or shows a dialog, and prints that too. Both servers are stopped in finally, even when
 * a step throws.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;
import server.VideoSearchServer;

/**
 * The start command (README): starts the app as its host does, under Robolectric, with the stand-in
 * servers on 127.0.0.1, and prints each screen reached. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the real address is read back from url.
        ConfigServer config = ConfigServer.start(0);
        VideoSearchServer videos = VideoSearchServer.start(0);
        System.setProperty("mct.config.url", config.url);
        System.setProperty("mct.video.url", videos.url());
        try {
            Activity screen = Robolectric.buildActivity(MCT_Activity_Splash.class).setup().get();
            print(screen.getClass(), screen.getWindow().getDecorView());
            Intent next = null;
            Dialog dialog = null;
            // Each round runs posted work, sleeps 10 ms for background threads, then advances the
            // looper clock 100 ms so delayed splash callbacks fire. That is up to 2000 rounds,
            // about 20 s of real sleep.
            for (int i = 0; i < 2000 && next == null && dialog == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
                dialog = ShadowDialog.getLatestDialog();
            }
            // If a dialog and a started intent both appear, the dialog is printed.
            if (dialog != null) {
                print(Dialog.class, dialog.getWindow().getDecorView());
            } else if (next != null) {
                // The activity is built with the captured intent so its extras reach onCreate.
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity reached = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                print(cls, reached.getWindow().getDecorView());
            } else {
                System.out.println("The splash led nowhere within 20 s.");
            }
        } finally {
            config.stop();
            videos.stop();
        }
    }

    private static void print(Class<?> screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Prints one line such as SCREEN Dialog [first text, second text], with texts in
        // depth-first view order.
        System.out.println("SCREEN " + screen.getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree, and empty texts are
        // left out, so only what shows on screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
