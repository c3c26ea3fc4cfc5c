/* Stand-in for a collections library's internal list node: the list that holds it and its place there. */
package lists;

public class Node {
    private final ChunkedList owner;
    private final int position;

    public Node(ChunkedList owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public ChunkedList owner() {
        return owner;
    }

    public int position() {
        return position;
    }
}
