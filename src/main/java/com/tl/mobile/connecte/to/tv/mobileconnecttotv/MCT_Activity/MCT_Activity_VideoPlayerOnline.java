/*
 * Streams one online video in a JzvdStd player, taking the video address and poster image from the
 * intent extras "video_url" and "video_image", and starts playback as soon as the screen is
 * created. Back releases every player before handing over to AdManager.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ui.callbacks.FullScreenActivity;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JzvdStd;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import promo.MainPromoAdCallback;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

public class MCT_Activity_VideoPlayerOnline extends FullScreenActivity {

    public static final int defaultPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mct_activity_video_player_online);

        AdManager.getInstance(this).callNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.mct_ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        JzvdStd jzvd = findViewById(R.id.jz_video);
        // Data source with the video address and an empty title
        JZDataSource jzDataSource = new JZDataSource(getIntent().getStringExtra("video_url"), "");
        jzvd.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaSystem.class);
        jzvd.posterImageView.setImageURI(Uri.parse(getIntent().getStringExtra("video_image")));
        jzvd.startVideo();
        // The fullscreen button is hidden, so playback stays in the normal-screen mode set above.
        jzvd.fullscreenButton.setVisibility(View.GONE);
        jzvd.totalTimeTextView.setPadding(0, 0, 20, 0);
    }

    @Override
    public void onBackPressed() {
        // Players are released before the ad flow starts, so no video is left playing behind the
        // ad or the next screen.
        Jzvd.releaseAllVideos();
        AdManager.getInstance(this).callBackInterstitialAd(new MainPromoAdCallback(this, 11));
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the activity's own pause, the player library's pause-on-background call is made.
        Jzvd.goOnPlayOnPause();
    }

}
