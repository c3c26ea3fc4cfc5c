/*
 * Queries MediaStore for the image paths of the bucket id given in the intent, newest first by
 * datetaken, and shows them in a three-column grid through PhotoAdapter, with FolderSpanSizeLookup
 * setting each cell's span. An empty result shows the no-files text and builds no list. Back goes
 * through a back interstitial whose DispatchingCallback gets this activity and code 4.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.io.File;
import java.util.ArrayList;

import app.datatransport.store.DispatchingCallback;
import app.media.list.PhotoAdapter;
import app.ui.callbacks.FolderSpanSizeLookup;
import app.ui.callbacks.FullScreenActivity;
import model.VideoItem;
import utils.ScreenRoutingChecks;

/**
 * The photos of one folder (extras BUCKET_ID and "uri"), newest first, in a three-column grid with
 * full-row ad slots.
 */
public class MCT_Activity_FolderPhotoList extends FullScreenActivity {

    public ArrayList<VideoItem> photos = new ArrayList<>();
    public PhotoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_folder_list);
        // The title is the last path segment of the "uri" extra, e.g.
        // "/storage/emulated/0/DCIM/Camera" gives "Camera".
        ScreenRoutingChecks.setupToolbar(this, new File(getIntent().getStringExtra("uri")).getName());
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);

        // Only the DATA column, the file path, is read; the bucket id goes in as a selection
        // argument, not spliced into the SQL.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATA},
                MediaStore.Images.ImageColumns.BUCKET_ID + " = ?", new String[]{getIntent().getStringExtra(MediaStore.Images.Media.BUCKET_ID)}, "datetaken DESC");
        // query can return null, so the same check guards both the loop and the close.
        while (cursor != null && cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            item.path = cursor.getString(0);
            photos.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (photos.isEmpty()) {
            findViewById(R.id.mct_tvNoFiles).setVisibility(View.VISIBLE);
            return;
        }
        adapter = new PhotoAdapter(this, photos);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new FolderSpanSizeLookup(this));
        RecyclerView recyclerView = findViewById(R.id.mct_rvFolder);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).callBackInterstitialAd(new DispatchingCallback(this, 4));
    }
}
