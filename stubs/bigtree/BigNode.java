/* Stand-in for a collections library's internal tree node: a long key, a flag and a payload, never changed in place. */
package bigtree;

public class BigNode {
    public final long key;
    private final boolean flag;
    private final Object payload;

    public BigNode(long key, boolean flag, Object payload) {
        this.key = key;
        this.flag = flag;
        this.payload = payload;
    }

    public Object payload() {
        return payload;
    }

    /** True when the node does not already hold this key and flag. */
    public boolean differs(long key, boolean flag) {
        return this.key != key || this.flag != flag;
    }

    /** A new node with the given key, flag and payload; this one stays as it is. */
    public BigNode copy(long key, boolean flag, Object payload) {
        return new BigNode(key, flag, payload);
    }
}
