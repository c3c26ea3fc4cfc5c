/*
 * Turns a tap on a photo-folder row into an intent for that folder's photo list, with its bucket
 * id and path as extras, and hands it to the ad manager's interstitial step.
 */
package screens;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_FolderPhotoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import java.io.File;

import app.callbacks.ResultCallback;
import app.media.list.PhotoFolderAdapter;

/** The row click listener of PhotoFolderAdapter: opens the tapped folder after an interstitial. */
public final class StartClickListener implements View.OnClickListener {
    public final PhotoFolderAdapter adapter;
    public final int position;

    public StartClickListener(PhotoFolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, MCT_Activity_FolderPhotoList.class);
        Bundle bundle = new Bundle();
        // Bundle takes a null string too, so a row whose bucketId was never set passes null under
        // this key.
        bundle.putString(MediaStore.Images.Media.BUCKET_ID, adapter.items.get(position).bucketId);
        // The path arrives normalized, e.g. /DCIM/Camera/ becomes /DCIM/Camera.
        bundle.putString("uri", new File(adapter.items.get(position).path).toString());
        intent.putExtras(bundle);
        // Starting the activity is left to the ResultCallback built with this listener, the intent
        // and 6.
        AdManager.getInstance(adapter.activity).callInterstitialAd(new ResultCallback(this, intent, 6));
    }
}
