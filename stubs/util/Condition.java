/* Stand-in for a text library's internal test that picks values (here: spans). */
package util;

public interface Condition {
    boolean test(Object value);
}
