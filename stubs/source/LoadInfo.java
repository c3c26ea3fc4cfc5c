/* Stand-in for a media library's internal payload type: what a load was for (callers only pass it on). */
package source;

public class LoadInfo {
}
