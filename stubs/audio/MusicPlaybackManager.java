// Stand-in for the music-player library the app inlined (not served by any registry): plays one track
// with android.media.MediaPlayer, swaps the play and pause views, drives the seek bar and time labels.
package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MusicPlaybackManager {
    private static MusicPlaybackManager instance;

    public MediaPlayer mediaPlayer;
    public View playView;
    public View pauseView;
    public SeekBar seekBar;
    public TextView leftPointer;
    public ArrayList<View.OnClickListener> playListeners = new ArrayList<>();
    public ArrayList<View.OnClickListener> pauseListeners = new ArrayList<>();
    public ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                if (seekBar != null) {
                    seekBar.setProgress(position);
                }
                updateLeftPointer(position);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static MusicPlaybackManager getInstance() {
        if (instance == null) {
            instance = new MusicPlaybackManager();
        }
        return instance;
    }

    public void load(Context context, Uri uri) {
        release();
        mediaPlayer = MediaPlayer.create(context, uri);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPlaying(false);
                for (MediaPlayer.OnCompletionListener listener : new ArrayList<>(completionListeners)) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    public void play() {
        mediaPlayer.start();
        for (View.OnClickListener listener : new ArrayList<>(playListeners)) {
            listener.onClick(playView);
        }
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        mediaPlayer.pause();
        for (View.OnClickListener listener : new ArrayList<>(pauseListeners)) {
            listener.onClick(pauseView);
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Shows the pause view while playing and the play view otherwise. */
    void showPlaying(boolean playing) {
        if (playView != null && pauseView != null) {
            playView.setVisibility(playing ? View.GONE : View.VISIBLE);
            pauseView.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }

    public void updateLeftPointer(int millis) {
        if (leftPointer != null) {
            leftPointer.setText(format(millis));
        }
    }

    public void addRightPointer(TextView rightPointer) {
        if (rightPointer != null) {
            rightPointer.setText(format(mediaPlayer.getDuration()));
        }
    }

    static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
