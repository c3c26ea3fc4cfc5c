/* Stand-in for a collections library's internal walk step that resumes at a node: the list walked before and the chunk size. */
package lists;

public class NodeStep extends ChunkStep {

    public NodeStep(ChunkedList list, int size) {
        super(list, size);
    }
}
