/* Stand-in for a media library's internal payload type: playback settings (callers only pass them on). */
package player;

public class PlaybackSettings {
}
