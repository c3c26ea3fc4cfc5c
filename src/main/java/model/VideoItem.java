package model;

/**
 * A video or photo file. size is in bytes and dateTaken in milliseconds since the epoch, both as
 * the text MediaStore returns; duration is in milliseconds.
 */
public class VideoItem {
    public String path;
    public String name;
    public String size;
    public String dateTaken;
    public Long duration;
}
