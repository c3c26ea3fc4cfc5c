/* Stand-in for a media library's internal extractor of a tagged video stream: keeps its flags. */
package video;

import extractor.Extractor;

public class TagExtractor implements Extractor {
    public final int flags;

    public TagExtractor(int flags) {
        this.flags = flags;
    }
}
