/* Stand-in for a media library's internal payload type: the selection that goes with a load outcome (callers only pass it on). */
package selection;

public class Selection {
}
