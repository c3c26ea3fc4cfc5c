/* Stand-in for a collections library's internal maker of iterators over a source. */
package iteration;

import java.util.Iterator;

public final class Iteration {

    public interface IteratorFactory {
        Iterator iterator(boolean first, boolean second, Object source);
    }
}
