/*
 * An ad callback that opens the video player for the stored video list at the stored position,
 * started from the folder video activity.
 */
package app.ui.callbacks;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_FolderVideoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoPlayer;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import java.util.ArrayList;

public final class FolderVideoPlaybackCallback implements AdManager.MyCallback {

    public final MCT_Activity_FolderVideoList activity;
    /**
     * A raw list passed through unchanged, with no element type check here. The position is handed
     * to the player as-is.
     */
    public final ArrayList videos;
    public final int position;

    public FolderVideoPlaybackCallback(MCT_Activity_FolderVideoList activity, ArrayList videos, int position) {
        this.activity = activity;
        this.videos = videos;
        this.position = position;
    }

    @Override
    public final void callbackCall() {
        MCT_Activity_VideoPlayer.start(activity, videos, position);
    }
}
