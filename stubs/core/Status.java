/* Stand-in for a media library's internal payload type: a status, whose entries callers only pass on. */
package core;

public class Status {
    public static class Entry {
    }
}
