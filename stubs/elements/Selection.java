/* Stand-in for a collections library's internal selector of an element by index. */
package elements;

public final class Selection {

    public interface Selector {
        Object select(Object value, int index);
    }
}
