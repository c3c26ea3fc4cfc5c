/* Stand-in for a media library's internal player listener. */
package player;

public final class Player {

    public interface Listener {
        void onMediaMetadataChanged(Object mediaMetadata);
    }
}
