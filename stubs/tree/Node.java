/* Stand-in for a collections library's internal tree node: a key, a flag and a payload, never changed in place. */
package tree;

public class Node {
    public final int key;
    private final boolean flag;
    private final Object payload;

    public Node(int key, boolean flag, Object payload) {
        this.key = key;
        this.flag = flag;
        this.payload = payload;
    }

    public Object payload() {
        return payload;
    }

    /** True when the node does not already hold this key and flag. */
    public boolean differs(int key, boolean flag) {
        return this.key != key || this.flag != flag;
    }

    /** A new node with the given key, flag and payload; this one stays as it is. */
    public Node copy(int key, boolean flag, Object payload) {
        return new Node(key, flag, payload);
    }
}
