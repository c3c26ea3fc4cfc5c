/* Stand-in for a collections library's internal walk step: the list walked before and the chunk size. */
package lists;

public class ChunkStep {
    public final ChunkedList list;
    public final int size;

    public ChunkStep(ChunkedList list, int size) {
        this.list = list;
        this.size = size;
    }
}
