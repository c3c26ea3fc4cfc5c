package app.callbacks;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_CastImage;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.media.list.PhotoAdapter;

/** Runs after the interstitial of a photo tap and casts the adapter's photos from the tapped one. */
public final class IndexCallback implements AdManager.MyCallback {
    public final PhotoAdapter adapter;
    /** Counts the ad rows too, so it indexes adapter.items. */
    public final int position;
    public final int kind;

    public IndexCallback(PhotoAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void callbackCall() {
        MCT_Activity_CastImage.images = adapter.photos;
        MCT_Activity_CastImage.selectedPosition = adapter.photos.indexOf(adapter.items.get(position));
        adapter.activity.startActivity(new Intent(adapter.activity, MCT_Activity_CastImage.class));
    }
}
