/* Stand-in for a collections library's internal splitter source, which makes a range per part. */
package sets;

import ranges.Range;

public final class Splitter {

    public interface Source {
        Range split(int index, int offset, int size);
    }
}
