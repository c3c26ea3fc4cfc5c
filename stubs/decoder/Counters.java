/* Stand-in for a media library's internal payload type: a decoder's counters (callers only pass them on). */
package decoder;

public class Counters {
}
