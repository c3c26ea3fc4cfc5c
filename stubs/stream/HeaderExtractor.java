/* Stand-in for a media library's internal extractor of a stream with a header: keeps its flags. */
package stream;

import extractor.Extractor;

public class HeaderExtractor implements Extractor {
    public final int flags;

    public HeaderExtractor(int flags) {
        this.flags = flags;
    }
}
