/* Stand-in for a media library's internal session listener. */
package sessions;

public final class SessionEvents {

    public interface Handler {
        void onStarted();

        void onStopped();
    }
}
