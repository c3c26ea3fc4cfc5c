package model;

import java.util.List;

/**
 * One page of an online video search: the videos found, each with its picture and its video file
 * link.
 */
public class VideoOnlineResponse {
    public List<VideoEntry> videos;

    public List<VideoEntry> getVideos() {
        return videos;
    }

    public static class VideoEntry {
        public String image;
        public String link;
    }
}
