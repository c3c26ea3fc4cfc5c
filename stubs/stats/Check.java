/* Stand-in for a media library's internal payload type: the check result that goes with a descriptor (callers only pass it on). */
package stats;

public class Check {
}
