/* Stand-in for a collections library's internal function from an index to a value. */
package iteration;

public final class Indexing {

    public interface IndexFunction {
        int valueAt(int index);
    }
}
