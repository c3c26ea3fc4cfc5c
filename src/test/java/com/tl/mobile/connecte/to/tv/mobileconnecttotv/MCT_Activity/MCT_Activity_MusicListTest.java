/*
 * Seeds the media store with five audio rows and checks MCT_Activity_MusicList's All and Folder
 * tabs, then the player. The All tab leaves out the .ogg, adds an ad row and formats durations;
 * the Folder tab groups tracks by directory and opens a folder's own tracks. Tapping a track
 * starts MCT_Activity_MusicPlayer, whose next and previous buttons step through the list. The test
 * also rebuilds the tab's view and re-creates the whole activity to show that lists are neither
 * doubled nor lost. waitFor is used because the adapters appear only after loading.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoListTest.text;
import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.add;
import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.media.MusicAllFragment;
import app.media.MusicFolderFragment;
import app.media.list.MusicAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_MusicListTest {

    /**
     * Inserts one row flagged as music, with the artist set to the title plus " Band", which the
     * subtitle shows.
     */
    static void track(String path, String title, long duration, long added) {
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", path, "title", title, "artist", title + " Band",
                "duration", duration, "date_added", added, "is_music", 1);
    }

    @Test
    public void listsTracksAndFoldersThenPlaysTheTappedTrackAndSkips() throws Exception {
        MediaTestSupport.setUp();
        // date_added values 3, 2, 1 and 0 put Alpha, Beta, Gamma and Epsilon in that order, newest
        // first.
        track("/sdcard/Music/a.mp3", "Alpha", 185000, 3);
        track("/sdcard/Music/b.MP3", "Beta", 3725000, 2);
        track("/sdcard/Music/Live/c.mp3", "Gamma", 500, 1);
        track("/sdcard/Podcasts/d.ogg", "Delta", 1000, 4);
        track("/sdcard/Music2/e.mp3", "Epsilon", 1000, 0);
        // Registers media info for the two tracks the player steps through, so ShadowMediaPlayer
        // can load them.
        for (String path : new String[]{"/sdcard/Music/a.mp3", "/sdcard/Music/b.MP3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(185000, 0));
        }

        ActivityController<MCT_Activity_MusicList> controller = Robolectric.buildActivity(MCT_Activity_MusicList.class).setup();
        MCT_Activity_MusicList activity = controller.get();
        MusicAllFragment all = activity.pagerAdapter.allFragment;
        MusicFolderFragment folders = activity.pagerAdapter.folderFragment;
        waitFor(() -> all.adapter != null && folders.folderList.getAdapter() != null);

        // Alpha, Beta, an ad row, Gamma, Epsilon (the .ogg is left out)
        assertEquals(5, all.adapter.getItemCount());
        assertEquals("Alpha", text(all.musicList, 0, R.id.mct_txtTitle));
        assertEquals("Alpha Band", text(all.musicList, 0, R.id.mct_txtSubTitle));
        // 185000 ms is 3 min 5 s, shown as 03:05.
        assertEquals("03:05", text(all.musicList, 0, R.id.mct_txtTime));
        // 3725000 ms is 1 h 2 min 5 s, so an hour field is added: 1:02:05.
        assertEquals("1:02:05", text(all.musicList, 1, R.id.mct_txtTime));
        // Position 3 is Gamma, after the ad row at 2; its 500 ms is under one second and shows as
        // 00:00.
        assertEquals("00:00", text(all.musicList, 3, R.id.mct_txtTime));

        // Music (2), Live (1), an ad row, Music2 (1); a folder opens only its own tracks, not its sibling's
        assertEquals(4, folders.folderList.getAdapter().getItemCount());
        // /sdcard/Music holds a.mp3 and b.MP3, so the upper-case extension still counts.
        assertEquals("2 songs", text(folders.folderList, 0, R.id.mct_txtTotalSong));
        assertEquals("Live", text(folders.folderList, 1, R.id.mct_txtTitle));
        folders.folderList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mct_cvFolder).performClick();
        // Opening the Music folder hides the folder list and shows its track list in its place.
        assertEquals(View.GONE, folders.folderList.getVisibility());
        assertEquals(View.VISIBLE, folders.musicList.getVisibility());
        assertEquals(3, folders.musicList.getAdapter().getItemCount());

        // Tapping Alpha starts the player, and its intent is used to build the player activity.
        all.musicList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mct_musicLayout).performClick();
        MCT_Activity_MusicPlayer player = Robolectric.buildActivity(MCT_Activity_MusicPlayer.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView name = player.findViewById(R.id.txtFileName);
        assertEquals("Alpha", name.getText().toString());
        // Next moves to Beta, and previous returns to Alpha.
        player.findViewById(R.id.imgNext).performClick();
        assertEquals("Beta", name.getText().toString());
        player.findViewById(R.id.imgPrevious).performClick();
        assertEquals("Alpha", name.getText().toString());
        // After the process was killed the player comes back with an empty playlist and closes.
        MCT_Activity_MusicPlayer.playlist = new ArrayList<>();
        assertTrue(Robolectric.buildActivity(MCT_Activity_MusicPlayer.class).setup().get().isFinishing());

        // The All tab's view made again on the same fragment lists each track once.
        MusicAdapter first = all.adapter;
        // Detach and attach rebuild the view on the same fragment instance; the new adapter still
        // holds 5 items, not 10.
        activity.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        waitFor(() -> all.adapter != first);
        assertEquals(5, all.adapter.getItemCount());

        // Re-created by the system (rotation), the restored tabs list again.
        List<Fragment> restored = controller.recreate().get().getSupportFragmentManager().getFragments();
        MusicAllFragment allAgain = (MusicAllFragment) restored.stream().filter(f -> f instanceof MusicAllFragment).findFirst().get();
        MusicFolderFragment foldersAgain = (MusicFolderFragment) restored.stream().filter(f -> f instanceof MusicFolderFragment).findFirst().get();
        waitFor(() -> allAgain.adapter != null);
        assertEquals(5, allAgain.adapter.getItemCount());
        assertEquals(4, foldersAgain.folderList.getAdapter().getItemCount());
    }
}
