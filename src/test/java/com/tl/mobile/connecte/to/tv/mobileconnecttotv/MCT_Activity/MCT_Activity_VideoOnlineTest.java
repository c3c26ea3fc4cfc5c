/*
 * Tests the online video search screen against a local VideoSearchServer, whose base URL reaches
 * the app through the "mct.video.url" system property. It covers the first results, other
 * searches, a word with no match, an emptied field, paging on scroll, and opening the online
 * player on a tapped video. Answers come from network threads, so the tests poll adapter counts
 * with waitFor instead of only idling the main looper.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.VideoSearchServer;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_VideoOnlineTest {
    VideoSearchServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and the property is set before any activity is built. It is
        // cleared afterwards so no later test reaches a stopped server.
        server = VideoSearchServer.start(0);
        System.setProperty("mct.video.url", server.url());
        MediaTestSupport.setUp();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("mct.video.url");
    }

    @Test
    public void searchesTypedWordsPagesOnScrollAndShowsNoVideosForNoMatchOrEmptyField() throws Exception {
        MCT_Activity_VideoOnline activity = Robolectric.buildActivity(MCT_Activity_VideoOnline.class).setup().get();
        // "Nature": 100 catalogue videos, a page of 80 with an ad row before every sixth video.
        waitFor(() -> activity.adapter != null);
        // With one ad row before every sixth video, 80 videos get 80 / 6 = 13 ad rows (rounded
        // down), for 93 rows.
        assertEquals(80 + 13, activity.adapter.getItemCount());

        activity.searchField.setText("xyz");
        waitFor(() -> activity.noVideosText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // Typed in quick succession, only the last word's results show: the earlier answer is not mixed in.
        activity.searchField.setText("river");
        activity.searchField.setText("forest");
        waitFor(() -> activity.adapter.getItemCount() == 15);
        // Waiting longer and idling again lets any late "river" answer arrive, and the count must
        // stay at 15.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, activity.adapter.getItemCount());
        // Position 6 is the first ad row, placed after six videos, and it spans 3 columns.
        assertEquals(3, activity.gridLayoutManager.getSpanSizeLookup().getSpanSize(6));
        assertEquals(View.GONE, activity.noVideosText.getVisibility());

        activity.searchField.setText("nature");
        waitFor(() -> activity.adapter.getItemCount() == 93);
        // Scrolls near the end of the list and drags upward from y 300 to y 10, which triggers the
        // load of the next page.
        activity.recyclerView.scrollToPosition(89);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 100, 10, 0));
        // Page 2 holds the other 20 "nature" videos, appended with their ad rows.
        waitFor(() -> activity.adapter.getItemCount() > 93);
        assertEquals(2, activity.page);
        // 20 more videos get 20 / 6 = 3 ad rows, so the list grows from 93 to 116 rows.
        assertEquals(93 + 20 + 3, activity.adapter.getItemCount());
        // A new search after paging starts at its own first page: 25 "river" videos and 4 ad rows.
        activity.searchField.setText("river");
        // 25 videos get 25 / 6 = 4 ad rows, and the page number resets to 1.
        waitFor(() -> activity.adapter.getItemCount() == 25 + 4);
        assertEquals(1, activity.page);

        activity.searchField.setText("");
        // Only the looper is idled here, so the empty field shows the no-videos text without
        // waiting for a network answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.noVideosText.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void playerStartsOnThePickedVideo() throws Exception {
        // The network is marked as connected Wi-Fi before the screen is built, for the player part
        // of this test.
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MCT_Activity_VideoOnline activity = Robolectric.buildActivity(MCT_Activity_VideoOnline.class).setup().get();
        waitFor(() -> activity.adapter != null);
        // Position 1 is the second video, and its intent carries files/2.mp4 and images/2.jpg
        // under the server URL.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "files/2.mp4", intent.getStringExtra("video_url"));
        assertEquals(server.url() + "images/2.jpg", intent.getStringExtra("video_image"));
        MCT_Activity_VideoPlayerOnline player = Robolectric.buildActivity(MCT_Activity_VideoPlayerOnline.class, intent).setup().get();
        JzvdStd jzvd = player.findViewById(com.tl.mobile.connecte.to.tv.mobileconnecttotv.R.id.jz_video);
        assertEquals(server.url() + "files/2.mp4", jzvd.jzDataSource.getCurrentUrl());
        // The player has at least begun preparing the picked URL, which is as far as the test
        // checks.
        assertTrue(jzvd.state >= Jzvd.STATE_PREPARING);
        assertEquals(View.GONE, jzvd.fullscreenButton.getVisibility());
    }
}
