/* Stand-in for a collections library's internal maker of ranges. */
package sequences;

import ranges.Range;

public final class RangeSource {

    public interface Factory {
        Range create(int index, int offset);
    }
}
