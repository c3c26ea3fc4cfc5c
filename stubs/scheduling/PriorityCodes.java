// Stand-in for the transport library's priority mapping: the integer stored for each priority and back.
package scheduling;

import transport.TransportContext.Priority;

public final class PriorityCodes {

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }

    public static Priority valueOf(int code) {
        return Priority.values()[code];
    }
}
