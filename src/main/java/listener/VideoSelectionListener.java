/*
 * Receives a tapped video with its list, uri and position.
 */
package listener;

import java.util.ArrayList;

import model.VideoItem;

public interface VideoSelectionListener {
    void onVideoClick(ArrayList<VideoItem> videos, String uri, int position);
}
