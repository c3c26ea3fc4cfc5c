/* Stand-in for a collections library's internal walker step: from the value reached, the values that follow. */
package sequences;

import java.util.Iterator;

public final class Walker {

    public interface Step {
        Iterator iterate(boolean a, boolean b, Object value);
    }
}
