/* Stand-in for a text library's internal span that only marks a place in a text (it has no style). */
package spans;

public class MarkerSpan {
}
