/*
 * Turns a tap on a video-folder row into an intent for that folder's video list and hands it to
 * the ad manager's interstitial step.
 */
package screens;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_FolderVideoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import java.io.File;

import app.callbacks.MultiCallback;
import app.media.list.VideoFolderAdapter;

/** The row click listener of VideoFolderAdapter: opens the tapped folder after an interstitial. */
public final class LaunchClickListener implements View.OnClickListener {
    public final VideoFolderAdapter adapter;
    /**
     * Index into adapter.items, looked up again on each tap.
     */
    public final int position;

    public LaunchClickListener(VideoFolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, MCT_Activity_FolderVideoList.class);
        Bundle bundle = new Bundle();
        bundle.putString(MediaStore.Video.Media.BUCKET_ID, adapter.items.get(position).bucketId);
        // File.toString normalizes the path, so a stored /sdcard/Movies/ is sent as
        // /sdcard/Movies, and a null path throws a NullPointerException.
        bundle.putString("uri", new File(adapter.items.get(position).path).toString());
        intent.putExtras(bundle);
        // The intent is not started here; it is carried in the MultiCallback built with this
        // listener and 5.
        AdManager.getInstance(adapter.activity).callInterstitialAd(new MultiCallback(this, intent, 5));
    }
}
