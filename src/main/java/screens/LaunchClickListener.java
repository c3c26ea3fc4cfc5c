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
    public final VideoFolderAdapter this$0;
    public final int position;

    public LaunchClickListener(VideoFolderAdapter this$0, int position) {
        this.this$0 = this$0;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this$0.activity, MCT_Activity_FolderVideoList.class);
        Bundle bundle = new Bundle();
        bundle.putString(MediaStore.Video.Media.BUCKET_ID, this$0.items.get(position).bucketId);
        // A null path throws NullPointerException here, and only when the row is
        // tapped.
        bundle.putString("uri", new File(this$0.items.get(position).path).toString());
        intent.putExtras(bundle);
        AdManager.getInstance(this$0.activity).callInterstitialAd(new MultiCallback(this, intent, 5));
    }
}
