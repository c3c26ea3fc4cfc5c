/* Stand-in for a media library's internal listener set: only its Event type, an event that is handed to each listener in turn. */
package util;

public final class Listeners {

    public interface Event {
        void invoke(Object listener);
    }
}
