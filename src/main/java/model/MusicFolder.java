package model;

/**
 * A folder holding .mp3 tracks and the number of tracks in it.
 */
public class MusicFolder {
    public String path;
    public String name;
    public int songCount;
}
