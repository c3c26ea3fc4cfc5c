/* Stand-in for a collections library's internal tree with long keys: a root branch. */
package bigtree;

public class BigTree {
    private final BigBranch branch;

    public BigTree(BigBranch branch) {
        this.branch = branch;
    }

    public BigBranch branch() {
        return branch;
    }
}
