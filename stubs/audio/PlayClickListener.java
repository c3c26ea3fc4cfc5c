// Stand-in for the inlined music-player library's listener that starts playback when the play view is tapped.
package audio;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final MusicPlaybackManager player;

    public PlayClickListener(MusicPlaybackManager player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.play();
    }
}
