package model;

/**
 * A folder of photos or videos: its path, name, how many items it holds and its MediaStore bucket.
 */
public class FolderItem {
    public String path;
    public String name;
    public int count;
    public String bucketId;

    public FolderItem(String path, String name, String filePath, int count, boolean selected, String lastModified) {
        this.path = path;
        this.name = name;
        this.count = count;
    }
}
