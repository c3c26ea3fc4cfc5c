/* Stand-in for a media library's internal extractor of a packet stream: keeps its mode, flags and search length. */
package stream;

import extractor.Extractor;

public class PacketExtractor implements Extractor {
    public final int mode;
    public final int flags;
    public final int searchBytes;

    public PacketExtractor(int mode, int flags, int searchBytes) {
        this.mode = mode;
        this.flags = flags;
        this.searchBytes = searchBytes;
    }
}
