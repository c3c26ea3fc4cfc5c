/* Stand-in for a collections library's internal chunker source, which makes a range per chunk. */
package lists;

import ranges.Range;

public final class Chunker {

    public interface Source {
        Range chunk(int index, int offset, int size);
    }
}
