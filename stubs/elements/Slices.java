/* Stand-in for a collections library's internal maker of slices. */
package elements;

public final class Slices {

    public interface Factory {
        Slice slice(int start, int end);
    }
}
