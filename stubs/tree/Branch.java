/* Stand-in for a collections library's internal tree branch: its child nodes in order. */
package tree;

import java.util.Arrays;
import java.util.Iterator;

public class Branch {
    private final Node[] children;

    public Branch(Node... children) {
        this.children = children;
    }

    public Node[] children() {
        return children;
    }

    public Iterator<Node> iterator() {
        return Arrays.asList(children).iterator();
    }
}
