package app.callbacks;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_MusicPlayer;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import app.media.list.MusicAdapter;

/** Runs after the interstitial of a song tap and plays the adapter's songs from the tapped one. */
public final class PositionCallback implements AdManager.MyCallback {
    public final MusicAdapter adapter;
    /** Counts the ad rows too, so it indexes adapter.items. */
    public final int position;

    public PositionCallback(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void callbackCall() {
        MCT_Activity_MusicPlayer.playlist = adapter.songs;
        MCT_Activity_MusicPlayer.currentIndex = adapter.songs.indexOf(adapter.items.get(position));
        adapter.activity.startActivity(new Intent(adapter.activity, MCT_Activity_MusicPlayer.class));
    }
}
