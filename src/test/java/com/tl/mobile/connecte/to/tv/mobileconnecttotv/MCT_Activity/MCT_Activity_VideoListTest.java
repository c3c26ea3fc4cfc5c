/*
 * Tests the local video list screen's two tabs, all videos and folders, using media rows backed by
 * real files in a temporary folder. It then follows a tap into the video player and another into a
 * folder's list. The video helper creates the file and its matching MediaStore row, and the text
 * helper reads a view inside a laid-out row. Lists load off the main thread, so the tests wait for
 * the adapters or views to appear. The default time zone is switched to UTC for each test and
 * restored afterwards, so the expected dates hold on any machine.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.add;
import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;

import app.media.VideoFolderFragment2;
import app.media.VideoFragment;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_VideoListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured when the test instance is built, before useUtc changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The listed dates are formatted in the default zone; the expected ones are UTC days. */
    @Before
    public void useUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * The file is created on disk because rows whose file is missing are left out, as the second
     * test shows. dir serves as both the subfolder and the bucket display name, and the path is
     * returned for later comparison.
     */
    String video(String dir, String name, long taken, long size, long duration, String bucket) throws Exception {
        new File(folder.getRoot(), dir).mkdirs();
        File file = folder.newFile(dir + "/" + name);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", file.getPath(), "datetaken", taken, "_size", size,
                "duration", duration, "bucket_id", bucket, "bucket_display_name", dir);
        return file.getPath();
    }

    /**
     * The row must be laid out, or the holder is null.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsVideosAndFoldersAndPlaysThePickedVideo() throws Exception {
        MediaTestSupport.setUp();
        // Worked values: taken 1700049600000 ms is 12:00 UTC on 15/11/2023, and 1536 bytes is 1.5
        // KB. A duration of 65000 ms is 65 s, shown as 00:01:05.
        video("Movies", "a.mp4", 1700049600000L, 1536, 65000, "m1");
        // 2048000 bytes is 2000 KB, or about 1.95 MB, shown as 2.0 MB, and 3725000 ms is 3725 s,
        // that is 1 h 2 min 5 s.
        String picked = video("Camera", "b.mp4", 1690000000000L, 2048000, 3725000, "c1");
        video("Camera", "c.mp4", 1680000000000L, 500, 0, "c1");

        MCT_Activity_VideoList activity = Robolectric.buildActivity(MCT_Activity_VideoList.class).setup().get();
        MCT_Activity_VideoList.VideoPagerAdapter pages = (MCT_Activity_VideoList.VideoPagerAdapter) activity.viewPager.getAdapter();
        VideoFragment all = pages.allVideosFragment;
        VideoFolderFragment2 folders = pages.folderVideosFragment;
        waitFor(() -> all.adapter != null && folders.adapter != null);

        // a, b, an ad row, c
        assertEquals(4, all.adapter.getItemCount());
        assertEquals("a.mp4", text(all.recyclerView, 0, R.id.mct_tvFolderName));
        assertEquals("Size: 1.5 KB", text(all.recyclerView, 0, R.id.mct_tvSize));
        assertEquals("(15/11/2023)", text(all.recyclerView, 0, R.id.mct_tvDate));
        assertEquals("00:01:05", text(all.recyclerView, 0, R.id.mct_tvDuration));
        assertEquals("Size: 2.0 MB", text(all.recyclerView, 1, R.id.mct_tvSize));
        assertEquals("01:02:05", text(all.recyclerView, 1, R.id.mct_tvDuration));
        assertEquals("500 B", text(all.recyclerView, 3, R.id.mct_tvSize));

        // Movies (newest first), Camera, and one trailing ad row
        assertEquals(3, folders.adapter.getItemCount());
        // The count is singular for one video and plural for two.
        assertEquals("1 Video", text(folders.recyclerView, 0, R.id.mct_tvImageCount));
        assertEquals("Camera", text(folders.recyclerView, 1, R.id.mct_tvFolderName));
        assertEquals("2 Videos", text(folders.recyclerView, 1, R.id.mct_tvImageCount));

        all.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mct_txtOpen).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The started intent is fed into a controller, so the player can be recreated below.
        ActivityController<MCT_Activity_VideoPlayer> playing = Robolectric.buildActivity(MCT_Activity_VideoPlayer.class, play).setup();
        MCT_Activity_VideoPlayer player = playing.get();
        ShadowVideoView video = shadowOf(player.player.videoView);
        assertEquals(picked, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("b.mp4", player.player.title.getText().toString());
        // Re-created (rotation), the player holds each video once; after the process was killed it closes.
        playing.recreate();
        // Three files in all, with no duplicates after the recreate.
        assertEquals(3, MCT_Activity_VideoPlayer.files.size());
        // Emptying the static playlist leaves a new player with nothing to play, and it finishes
        // at once.
        MCT_Activity_VideoPlayer.playlist = new ArrayList<>();
        assertTrue(Robolectric.buildActivity(MCT_Activity_VideoPlayer.class).setup().get().isFinishing());

        folders.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mct_cvFolder).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCT_Activity_FolderVideoList.class.getName(), open.getComponent().getClassName());
        // The Camera folder row opens the folder list with its bucket id, c1.
        assertEquals("c1", open.getStringExtra(MediaStore.Video.Media.BUCKET_ID));
    }

    @Test
    public void showsNoFilesWhenEveryListedVideoIsGone() throws Exception {
        MediaTestSupport.setUp();
        // The row points to a file that was never created, so it is dropped, and the list shows
        // its empty view with the progress bar hidden.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", new File(folder.getRoot(), "gone.mp4").getPath());
        MCT_Activity_VideoList activity = Robolectric.buildActivity(MCT_Activity_VideoList.class).setup().get();
        VideoFragment all = ((MCT_Activity_VideoList.VideoPagerAdapter) activity.viewPager.getAdapter()).allVideosFragment;
        waitFor(() -> all.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all.progressBar.getVisibility());
    }
}
