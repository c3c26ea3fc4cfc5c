/*
 * Carries a tapped video's list and index across the wait for an interstitial: AdManager passes
 * callbackCall to AdNetwork.showFullScreen, and when it runs it opens MCT_Activity_VideoPlayer at
 * that index.
 */
package callbacks;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoPlayer;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import java.util.ArrayList;

import app.media.VideoFragment;
import model.VideoItem;

/** Runs after the interstitial of a video tap and plays the tapped video of the list. */
public final class VideoAdCallback implements AdManager.MyCallback {
    public final VideoFragment fragment;
    public final ArrayList<VideoItem> videos;
    public final int position;

    public VideoAdCallback(VideoFragment fragment, ArrayList<VideoItem> videos, int position) {
        this.fragment = fragment;
        this.videos = videos;
        this.position = position;
    }

    @Override
    public void callbackCall() {
        // The activity is fetched when the callback fires, not when it was built.
        MCT_Activity_VideoPlayer.start(fragment.getActivity(), videos, position);
    }
}
