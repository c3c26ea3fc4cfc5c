/* Stand-in for a collections library's internal list read in chunks: a walk reads the list it came from, then this one. */
package lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChunkedList {
    public final List<Object> items;

    public ChunkedList(List<Object> items) {
        this.items = items;
    }

    /** Chunks of step.size over the step's list, then this list. */
    public Iterator<List<Object>> iterateWith(ChunkStep step) {
        return chunks(step.list.items, items, step.size);
    }

    /** Chunks of step.size over the step's list, then this list from position on (where the node stands). */
    public Iterator<List<Object>> iterateFrom(Node node, int position, NodeStep step) {
        return chunks(step.list.items, items.subList(position, items.size()), step.size);
    }

    private static Iterator<List<Object>> chunks(List<Object> before, List<Object> after, int size) {
        List<Object> all = new ArrayList<>(before);
        all.addAll(after);
        List<List<Object>> chunks = new ArrayList<>();
        for (int start = 0; start < all.size(); start += size) {
            chunks.add(all.subList(start, Math.min(start + size, all.size())));
        }
        return chunks.iterator();
    }
}
