package model;

/**
 * One audio track; duration is in milliseconds.
 */
public class MusicTrack {
    public String title;
    public String artist;
    public String path;
    public int duration;
}
