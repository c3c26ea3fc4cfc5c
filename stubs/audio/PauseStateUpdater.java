// Stand-in for the inlined music-player library's listener that swaps back to the play view when playback pauses.
package audio;

import android.view.View;

public class PauseStateUpdater implements View.OnClickListener {
    public final MusicPlaybackManager player;

    public PauseStateUpdater(MusicPlaybackManager player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.showPlaying(false);
    }
}
