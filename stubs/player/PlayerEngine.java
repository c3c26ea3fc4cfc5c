/* Stand-in for a media library's internal player engine: the metadata of what it plays. */
package player;

public class PlayerEngine {
    public Object mediaMetadata;
}
