/* Stand-in for a media library's internal extractor of a stream of sync frames. */
package stream;

import extractor.Extractor;

public class SyncFrameExtractor implements Extractor {
}
