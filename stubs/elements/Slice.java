/* Stand-in for a collections library's internal type: a slice that a chunk source makes (callers only pass it on). */
package elements;

public class Slice {
}
