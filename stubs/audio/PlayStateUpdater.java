// Stand-in for the inlined music-player library's listener that swaps to the pause view when playback starts.
package audio;

import android.view.View;

public class PlayStateUpdater implements View.OnClickListener {
    public final MusicPlaybackManager player;

    public PlayStateUpdater(MusicPlaybackManager player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.showPlaying(true);
    }
}
