/*
 * Plays one track from a static playlist through the shared MusicPlaybackManager and mirrors the
 * playback state in a Lottie animation. playTrack stops the player, loads the track's URI, and
 * rebinds the player's play and pause views, seek bar and time labels to this screen before
 * starting playback. The next and previous buttons move currentIndex and call playTrack again.
 * Back releases and stops the player before showing a back interstitial.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.callbacks.FullScreenActivity;

import audio.MusicPlaybackManager;
import audio.PauseClickListener;
import audio.PauseStateUpdater;
import audio.PlayClickListener;
import audio.PlayStateUpdater;
import audio.SeekListener;

import model.MusicTrack;

import promo.MainPromoAdCallback;

import utils.ScreenRoutingChecks;

/**
 * Plays playlist[currentIndex]. Both are static and must be filled before this opens: an
 * out-of-range index makes get() throw, and an empty list (after the process was killed) closes
 * the screen.
 */
public class MCT_Activity_MusicPlayer extends FullScreenActivity implements View.OnClickListener {

    public static int currentIndex = 0;
    public static ArrayList<MusicTrack> playlist = new ArrayList<MusicTrack>();

    /**
     * Started along with playback and paused on pause or completion, driven by the listeners that
     * playTrack adds.
     */
    public LottieAnimationView lottieView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_music_player);

        ScreenRoutingChecks.setupToolbar(this,"Music Player");
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);
        AdManager.getInstance(this).callNativeBanner((ViewGroup) findViewById(R.id.ad_native_banner));

        this.lottieView = findViewById(R.id.mct_lottie);
        findViewById(R.id.imgPrevious).setOnClickListener(this);
        findViewById(R.id.imgNext).setOnClickListener(this);
        if (playlist.isEmpty()) {
            finish();
            return;
        }
        playTrack(playlist.get(currentIndex).path,playlist.get(currentIndex).title);

    }

    /**
     * Sets the title before loading, so the title changes even if loading then fails. Any
     * exception from loading or binding is printed, and the rest of the binding is skipped.
     */
    public final void playTrack(String path, String title) {
        TextView txtName = findViewById(R.id.txtFileName);
        txtName.setText(title);

        try {
            // Stopping first ends the previous track before the shared player loads the new one. A
            // failure here is printed, and loading still goes ahead.
            MusicPlaybackManager.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            MusicPlaybackManager player = MusicPlaybackManager.getInstance();
            player.load(this, Uri.parse(path));

            // Bind the play and pause buttons to the player
            View playView = findViewById(R.id.iv_play);
            Objects.requireNonNull(playView, "PlayView cannot be null");
            player.playView = playView;
            Objects.requireNonNull(playView, "Play view cannot be null");
            // The lists are cleared first, so each call leaves one set of listeners, bound to this
            // screen.
            player.playListeners.clear();
            player.pauseListeners.clear();
            player.completionListeners.clear();
            // PlayStateUpdater is placed first in the list, ahead of the animation listener
            // appended at the end of this method.
            player.playListeners.add(0, new PlayStateUpdater(player));
            player.playView.setOnClickListener(new PlayClickListener(player));
            View pauseView = findViewById(R.id.iv_music_pause);
            Objects.requireNonNull(pauseView, "PauseView cannot be null");
            player.pauseView = pauseView;
            Objects.requireNonNull(pauseView, "Pause view cannot be null");
            player.pauseListeners.add(0, new PauseStateUpdater(player));
            player.pauseView.setOnClickListener(new PauseClickListener(player));

            // The seek bar is optional. When present, its range is the loaded track's duration in
            // milliseconds, and it starts at 0.
            if ((player.seekBar = (SeekBar) findViewById(R.id.seekbar_music)) != null) {
                player.seekBar.setMax(player.mediaPlayer.getDuration());
                player.seekBar.setProgress(0);
                player.seekBar.setOnSeekBarChangeListener(new SeekListener(player));
            }
            // The elapsed-time label starts at 0, and the total-time label is handed to the
            // player.
            player.leftPointer = (TextView) findViewById(R.id.left_pointer_music);
            player.updateLeftPointer(0);
            player.addRightPointer((TextView) findViewById(R.id.right_pointer_music));
            // Playback starts before the animation listeners are added, so the direct
            // playAnimation call on the next line animates this first start.
            MusicPlaybackManager.getInstance().play();
            lottieView.playAnimation();

            MusicPlaybackManager.getInstance().playListeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lottieView.playAnimation();
                }
            });
            MusicPlaybackManager.getInstance().completionListeners.add(0, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    lottieView.pauseAnimation();
                }
            });
            MusicPlaybackManager.getInstance().pauseListeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lottieView.pauseAnimation();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgNext:
                // Next wraps around: with 5 tracks, index 4 goes back to 0.
                currentIndex = currentIndex == playlist.size() - 1 ? 0 : currentIndex + 1;
                playTrack(playlist.get(currentIndex).path,playlist.get(currentIndex).title);
                break;
            case R.id.imgPrevious:
                // Previous stops at the start: index 0 stays 0 and replays the first track.
                currentIndex = currentIndex > 0 ? currentIndex - 1 : 0;
                playTrack(playlist.get(currentIndex).path,playlist.get(currentIndex).title);
                break;
            default:break;
        }
    }


    @Override
    public void onBackPressed() {
        // Playback ends as soon as back is pressed, before the interstitial and its
        // MainPromoAdCallback run.
        MusicPlaybackManager.getInstance().release();
        MusicPlaybackManager.getInstance().stop();
        AdManager.getInstance(this).callBackInterstitialAd(new MainPromoAdCallback(this, 10));
    }

}
