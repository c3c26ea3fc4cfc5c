/* Stand-in for a media library's internal payload type: the outcome of a load (callers only pass it on). */
package loading;

public class Outcome {
}
