/* Stand-in for a media library's internal extractor of a framed audio stream: keeps its flags. */
package audio;

import extractor.Extractor;

public class FrameExtractor implements Extractor {
    public final int flags;

    public FrameExtractor(int flags) {
        this.flags = flags;
    }
}
