/*
 * Drives the app's simpler screens (intro pager, lets-go, exit, image slideshow, theme picker,
 * folder photo and video lists) by clicking their views, then checks which activity each click
 * starts and what static or preference state it leaves behind. The static helpers are shared with
 * other tests in the package: open runs an activity through its full lifecycle, idle runs the work
 * queued on the paused main looper, next pops the next started intent, and click lays out a list
 * so its rows exist before tapping one. Before each test, setUp seeds media through
 * MediaTestSupport and commits a config JSON under "response_data" in the "USER_PREF" preferences.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.add;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_ScreensTest {

    /**
     * The Robolectric application, taken once per test instance; the tests read and write its
     * preferences directly to set up and check routing flags.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MediaTestSupport.setUp();
        // commit() writes synchronously, so the config is on disk before any activity in the test
        // is created.
        context.getSharedPreferences("USER_PREF", 0).edit().putString("response_data",
                "{\"startScreenOnOff\":true,\"listNativeAfterCount\":2}").commit();
    }

    /**
     * In paused looper mode, posted runnables wait in the queue; idle() runs every task due at the
     * current clock time, without advancing the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() runs create, start, postCreate, resume and makes the window visible, so click
     * listeners and adapters are in place.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Pops from the started-activity queue, so each call consumes one intent and a further call
     * returns null when nothing else started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * An id of 0 clicks the whole row, and any other id clicks that child view of the row.
     */
    static void click(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        // Rows exist only after a layout pass, and only those that fit the 480x800 bounds get
        // holders; a position outside them gives a null holder here.
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    @Test
    public void introPagesThenGoNextOpensLetsGoOnce() {
        MCT_Activity_Intro intro = open(MCT_Activity_Intro.class);
        ViewPager pager = intro.findViewById(R.id.mct_viewPager);
        // The intro has three pages, so index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        // A swipe to page 1 (the pager settles through setCurrentItem), then Next: the page after it.
        pager.setCurrentItem(1);
        intro.findViewById(R.id.mct_rlNext).performClick();
        assertEquals(2, pager.getCurrentItem());
        // From page 0, two Next taps land on page 2, the last page, where Next hides and GoNext
        // shows.
        pager.setCurrentItem(0);
        intro.findViewById(R.id.mct_rlNext).performClick();
        intro.findViewById(R.id.mct_rlNext).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.mct_rlGoNext).getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.mct_rlNext).getVisibility());
        intro.findViewById(R.id.mct_rlGoNext).performClick();
        idle();
        assertEquals(MCT_Activity_LetsGo.class.getName(), next(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Finishing the intro through GoNext clears the requirement, so it is not asked for again.
        assertFalse(utils.ScreenRoutingChecks.isIntroRequired(context));

        // Once lets-go is done, the intro (How to use) just closes.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean("isLetsGo", false).commit();
        intro = open(MCT_Activity_Intro.class);
        intro.findViewById(R.id.mct_tvSkip).performClick();
        idle();
        // With lets-go already marked done, Skip starts no screen and only finishes.
        assertNull(next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void letsGoOpensStartAndBackFinishes() {
        MCT_Activity_LetsGo letsGo = open(MCT_Activity_LetsGo.class);
        letsGo.findViewById(R.id.mct_tvLetsGo).performClick();
        idle();
        assertEquals(MCT_Activity_Start.class.getName(), next(letsGo).getComponent().getClassName());
        // Tapping Let's Go clears the next-screen flag as well as starting the start screen.
        assertFalse(utils.ScreenRoutingChecks.isNextScreenFlagOn(context));
        letsGo.onBackPressed();
        idle();
        assertTrue(letsGo.isFinishing());
    }

    @Test
    public void exitThanksThenCloses() {
        MCT_Activity_Exit exit = open(MCT_Activity_Exit.class);
        assertFalse(exit.isFinishing());
        // Advancing the clock by two seconds runs the delayed close; before that, the screen is
        // still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void castImageSlidesAndThumbnailPicks() {
        // The slideshow reads these statics when it is created, so they are set before the
        // activity is built.
        MCT_Activity_CastImage.images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MCT_Activity_CastImage.images.add(new VideoItem());
        }
        MCT_Activity_CastImage.selectedPosition = 1;
        ActivityController<MCT_Activity_CastImage> controller = Robolectric.buildActivity(MCT_Activity_CastImage.class).setup();
        MCT_Activity_CastImage cast = controller.get();
        assertEquals(1, cast.viewPager.getCurrentItem());
        // Each 1.5 s step moves the slideshow one page: 1 goes to 2 here, and later 0 goes to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(2, cast.viewPager.getCurrentItem());
        click(cast.findViewById(R.id.mct_rvThumb), 0, 0);
        assertEquals(0, cast.viewPager.getCurrentItem());
        // Picking a thumbnail also writes the new index back to the static selectedPosition.
        assertEquals(0, MCT_Activity_CastImage.selectedPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, cast.viewPager.getCurrentItem());
        // The slideshow stops while the screen is away.
        controller.pause();
        // Three seconds while paused would cover two steps if the slideshow were running, yet the
        // page stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, cast.viewPager.getCurrentItem());
    }

    @Test
    public void castThemePickCastsAllThemes() {
        MCT_Activity_CastTheme theme = open(MCT_Activity_CastTheme.class);
        RecyclerView grid = theme.findViewById(R.id.mct_rvTheme);
        assertEquals(4, grid.getAdapter().getItemCount());
        click(grid, 2, 0);
        assertEquals(MCT_Activity_CastImage.class.getName(), next(theme).getComponent().getClassName());
        // Picking a theme fills the shared image list with all four themes and points
        // selectedPosition at the tapped one, here 2.
        assertEquals(4, MCT_Activity_CastImage.images.size());
        assertEquals(2, MCT_Activity_CastImage.selectedPosition);
    }

    /**
     * Builds a folder-screen intent with the bucket to list and the folder path; the title the
     * test expects, "Camera", is the last segment of that path.
     */
    static Intent folder(Class<?> screen, String bucket) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(MediaStore.Images.Media.BUCKET_ID, bucket);
        intent.putExtra("uri", "/sdcard/DCIM/Camera");
        return intent;
    }

    @Test
    public void folderPhotoListShowsItsPhotosAndCastsOne() {
        // Three images in bucket 7 named c, b, a with datetaken 0, 1, 2. The bucket 8 image and
        // the bucket 7 video must not appear in the list.
        for (int i = 0; i < 3; i++) {
            add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/DCIM/Camera/" + "cba".charAt(i) + ".jpg",
                    "bucket_id", "7", "datetaken", i);
        }
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Other/d.jpg", "bucket_id", "8");
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/DCIM/Camera/e.mp4", "bucket_id", "7");
        MCT_Activity_FolderPhotoList list = Robolectric.buildActivity(MCT_Activity_FolderPhotoList.class,
                folder(MCT_Activity_FolderPhotoList.class, "7")).setup().get();
        assertEquals("Camera", ((TextView) list.findViewById(R.id.mct_tvTitle)).getText().toString());
        assertEquals(3, list.adapter.photos.size());
        // b has the middle datetaken, so it sits at position 1 whether the photos are sorted by
        // date ascending or descending.
        click(list.findViewById(R.id.mct_rvFolder), 1, 0);
        assertEquals(MCT_Activity_CastImage.class.getName(), next(list).getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", MCT_Activity_CastImage.images.get(MCT_Activity_CastImage.selectedPosition).path);
        list.onBackPressed();
        idle();
        assertTrue(list.isFinishing());

        // Bucket 9 has no rows, so the no-files view shows.
        list = Robolectric.buildActivity(MCT_Activity_FolderPhotoList.class, folder(MCT_Activity_FolderPhotoList.class, "9")).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.mct_tvNoFiles).getVisibility());
    }

    @Test
    public void folderVideoListPlaysTheTappedVideo() {
        // Video b is older (datetaken 1) than a (2). Tapping row 1 gives selectedIndex 1 and b.mp4
        // at playlist index 1, so a comes first. The image in bucket 5 is left out, which gives
        // two videos.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Movies/b.mp4", "bucket_id", "5", "datetaken", 1);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Movies/a.mp4", "bucket_id", "5", "datetaken", 2);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Movies/c.jpg", "bucket_id", "5");
        MCT_Activity_FolderVideoList list = Robolectric.buildActivity(MCT_Activity_FolderVideoList.class,
                folder(MCT_Activity_FolderVideoList.class, "5")).setup().get();
        assertEquals(2, list.videos.size());
        click(list.findViewById(R.id.mct_rvFolder), 1, R.id.mct_txtOpen);
        assertEquals(MCT_Activity_VideoPlayer.class.getName(), next(list).getComponent().getClassName());
        assertEquals(1, MCT_Activity_VideoPlayer.selectedIndex);
        assertEquals("b.mp4", MCT_Activity_VideoPlayer.playlist.get(1).name);
        list.onBackPressed();
        idle();
        assertTrue(list.isFinishing());
    }
}
