/* Stand-in for a collections library's internal tree branch with long keys: its child nodes in order. */
package bigtree;

public class BigBranch {
    private final BigNode[] children;

    public BigBranch(BigNode... children) {
        this.children = children;
    }

    public BigNode[] children() {
        return children;
    }
}
