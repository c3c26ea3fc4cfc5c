/* Stand-in for a collections library's internal chunk source, which cuts slices. */
package chunks;

import elements.Slice;

public final class Chunks {

    public interface Source {
        Slice slice(int start, int end, Object options);
    }
}
