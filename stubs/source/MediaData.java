/* Stand-in for a media library's internal payload type: the media data a load brought (callers only pass it on). */
package source;

public class MediaData {
}
