// Stand-in for the inlined music-player library's seek bar listener: a drag seeks the track.
package audio;

import android.widget.SeekBar;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlaybackManager player;

    public SeekListener(MusicPlaybackManager player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && player.mediaPlayer != null) {
            player.mediaPlayer.seekTo(progress);
            player.updateLeftPointer(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
