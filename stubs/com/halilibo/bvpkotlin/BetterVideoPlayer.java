// Stand-in for the app's modified copy of the BetterVideoPlayer view (com.halilibo.bvpkotlin), which no
// registry serves: a plain view over android.widget.VideoView with a title and next/previous buttons,
// holding only the members MCT_Activity_VideoPlayer uses.
package com.halilibo.bvpkotlin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;

public class BetterVideoPlayer extends LinearLayout {

    public enum a_2 { SwipeGesture }

    public a_2 t0;
    public Window h;
    public Activity activity;
    public BetterVideoPlayer videoview;
    public String uri;
    public ArrayList<File> array = new ArrayList<>();
    public boolean loop;
    public final VideoView videoView;
    public final TextView title;
    /** Next and previous buttons. */
    public final TextView D;
    public final TextView C;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        C = new TextView(context);
        C.setText("Previous");
        D = new TextView(context);
        D.setText("Next");
        buttons.addView(C, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(D, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
        title.setTextColor(Color.WHITE);
        C.setTextColor(Color.WHITE);
        D.setTextColor(Color.WHITE);
        C.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        D.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(loop);
            }
        });
    }

    /** Plays the file before (-1) or after (1) the current one in the array, if there is one. */
    void step(int by) {
        int index = array.indexOf(new File(uri)) + by;
        if (index >= 0 && index < array.size()) {
            seturi(array.get(index).getAbsolutePath());
            setSource(Uri.fromFile(array.get(index)));
            e(array.get(index).getName());
            n();
        }
    }

    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    public void e(String text) {
        title.setText(text);
    }

    public void setactivity(Activity activity) {
        this.activity = activity;
    }

    public void setVideoview(BetterVideoPlayer player) {
        this.videoview = player;
    }

    public void seturi(String uri) {
        this.uri = uri;
    }

    public void setarray(ArrayList<File> files) {
        this.array = files;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void n() {
        videoView.start();
    }

    public void i() {
        videoView.pause();
    }

    public void k() {
        videoView.stopPlayback();
    }
}
