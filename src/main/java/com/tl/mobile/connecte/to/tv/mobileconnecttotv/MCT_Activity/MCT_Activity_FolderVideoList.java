/*
 * Loads every video of the intent's bucket id from MediaStore, newest first, into VideoItems with
 * path, name, date taken, size and duration, then lists them with VideoFragment's adapter. This
 * activity is the adapter's VideoSelectionListener, so onVideoClick sends a tap through an
 * interstitial to FolderVideoPlaybackCallback with the list and index. Back shows a back
 * interstitial and finishes once its callback runs.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.io.File;
import java.util.ArrayList;

import app.media.VideoFragment;
import app.ui.callbacks.FolderVideoPlaybackCallback;
import app.ui.callbacks.FullScreenActivity;
import listener.VideoSelectionListener;
import model.VideoItem;
import utils.ScreenRoutingChecks;

/**
 * The videos of one folder (extras BUCKET_ID and "uri"), newest first, with ad rows; a tap plays
 * the folder from the tapped video after an interstitial.
 */
public class MCT_Activity_FolderVideoList extends FullScreenActivity implements VideoSelectionListener {

    public ArrayList<VideoItem> videos = new ArrayList<>();
    public VideoFragment.VideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_folder_list);
        ScreenRoutingChecks.setupToolbar(this, new File(getIntent().getStringExtra("uri")).getName());
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);

        // This order fixes the cursor indexes below: 0 path, 1 date taken, 2 size, 3 duration.
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.VideoColumns.BUCKET_ID + " = ?", new String[]{getIntent().getStringExtra(MediaStore.Video.Media.BUCKET_ID)}, "datetaken DESC");
        while (cursor != null && cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            item.path = cursor.getString(0);
            // The name is the path's last segment, e.g. "/DCIM/clip.mp4" gives "clip.mp4".
            item.name = new File(item.path).getName();
            // Date and size stay as the strings the cursor returns; only duration is read as a
            // number.
            item.dateTaken = cursor.getString(1);
            item.size = cursor.getString(2);
            item.duration = cursor.getLong(3);
            videos.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (videos.isEmpty()) {
            findViewById(R.id.mct_tvNoFiles).setVisibility(View.VISIBLE);
            return;
        }
        // The adapter only uses the activity and listener it is given, not its fragment.
        adapter = new VideoFragment().new VideoAdapter(this, videos, this);
        RecyclerView recyclerView = findViewById(R.id.mct_rvFolder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVideoClick(ArrayList<VideoItem> videos, String uri, int position) {
        // The uri argument is not passed on; the callback gets the list and index the adapter
        // reported.
        AdManager.getInstance(this).callInterstitialAd(new FolderVideoPlaybackCallback(this, videos, position));
    }

    @Override
    public void onBackPressed() {
        // finish runs from the ad's callback, so the screen stays until the interstitial step
        // ends.
        AdManager.getInstance(this).callBackInterstitialAd(() -> finish());
    }
}
