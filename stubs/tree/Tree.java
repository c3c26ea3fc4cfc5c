/* Stand-in for a collections library's internal tree: a root branch, walked in order. */
package tree;

import java.util.Iterator;

public class Tree {
    private final Branch branch;

    public Tree(Branch branch) {
        this.branch = branch;
    }

    public Branch branch() {
        return branch;
    }

    public Iterator<Node> iterator() {
        return branch.iterator();
    }
}
