/* Stand-in for a collections library's internal type: a range that a chunker or splitter source makes (callers only pass it on). */
package ranges;

public class Range {
}
