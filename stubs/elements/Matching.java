/* Stand-in for a collections library's internal matcher of two structures at an index. */
package elements;

public final class Matching {

    public interface Matcher {
        boolean matches(Object first, Object second, int index);
    }
}
