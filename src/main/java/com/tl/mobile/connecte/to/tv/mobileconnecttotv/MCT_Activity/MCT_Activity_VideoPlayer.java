/*
 * Plays local video files in a BetterVideoPlayer and also hands it the full list of files. Callers
 * use start, which stores the playlist and the chosen index in static fields and then launches the
 * screen. onCreate turns that playlist into a list of files and passes the chosen path and the
 * list to the player. The pause, resume and destroy lifecycle calls are forwarded to the player,
 * and back goes through AdManager.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.ui.callbacks.FullScreenActivity;
import app.datatransport.store.DispatchingCallback;

import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.io.File;
import java.util.ArrayList;

import model.VideoItem;

import utils.ScreenRoutingChecks;

public class MCT_Activity_VideoPlayer extends FullScreenActivity {

    public BetterVideoPlayer player;
    public String videoPath = "";
    /**
     * This is static so that start can pass the list without intent extras. It holds the caller's
     * own list, not a copy.
     */
    public static ArrayList<VideoItem> playlist = new ArrayList<>();
    public static ArrayList<File> files = new ArrayList<>();
    /**
     * This indexes both playlist and files. onCreate reads files at this index, so it must lie
     * between 0 and the size minus 1 of a non-empty playlist.
     */
    public static int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_video_player);

        AdManager.getInstance(this).callNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.mct_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // files follows playlist index for index, so selectedIndex names the same video in both
        // lists. It is made anew on every create, so a re-created screen lists each video once.
        files = new ArrayList<>();
        for (int i = 0; i < playlist.size(); i++) {
            files.add(new File(playlist.get(i).path));
        }
        // Restored after the process was killed, the static playlist is empty: the screen closes.
        if (files.isEmpty()) {
            finish();
            return;
        }
        // Example: with three videos and selectedIndex 1, the second video's absolute path is the
        // one set on the player.
        videoPath = files.get(selectedIndex).getAbsolutePath();

        findViewById(R.id.mct_ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenRoutingChecks.shareApp(MCT_Activity_VideoPlayer.this);
            }
        });

        Window window = getWindow();

        player = findViewById(R.id.mct_btPlayer);
        // The chosen path is passed both as a Uri and as a plain string, and the whole file list
        // is set on the player as well.
        player.setSource(Uri.parse(videoPath));
        player.e(new File(videoPath).getName());
        player.setactivity(this);

        // swipe gestures are handled on this activity's window
        player.t0 = BetterVideoPlayer.a_2.SwipeGesture;
        player.h = window;
        player.setVideoview(player);
        player.seturi(videoPath);
        player.setarray(files);
        player.setLoop(false);
        if (files.size() < 2) {
            player.D.setVisibility(View.GONE);
            player.C.setVisibility(View.GONE);
        }
        player.n();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static void start(Activity context, ArrayList<VideoItem> playlist_, int index) {
        playlist = new ArrayList<>();
        files = new ArrayList<>();

        // The fresh lists created above are replaced at once; onCreate rebuilds files from this
        // playlist.
        playlist = playlist_;
        selectedIndex = index;

        context.startActivity(new Intent(context, MCT_Activity_VideoPlayer.class));
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super; leaving the screen is left to AdManager with this callback.
        AdManager.getInstance(this).callBackInterstitialAd(new DispatchingCallback(this, 9));
    }

    @Override
    public void onPause() {
        // player stays null when onCreate finished early on an empty playlist, which is why the
        // lifecycle methods check for null.
        if (player != null) {
            player.i();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.n();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.k();
        }
    }
}
