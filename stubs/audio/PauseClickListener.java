// Stand-in for the inlined music-player library's listener that pauses playback when the pause view is tapped.
package audio;

import android.view.View;

public class PauseClickListener implements View.OnClickListener {
    public final MusicPlaybackManager player;

    public PauseClickListener(MusicPlaybackManager player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.pause();
    }
}
