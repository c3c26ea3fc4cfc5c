/* Stand-in for a media library's internal action that is run on a value. */
package actions;

public final class Actions {

    public interface Consumer {
        void accept(Object value);
    }
}
