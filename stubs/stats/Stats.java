/* Stand-in for a media library's internal payload type: the statistics an event reports (callers only pass it on). */
package stats;

public class Stats {
}
