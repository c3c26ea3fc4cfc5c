/*
 * Event that hands a request token and an exception to a ResponseSink; kind zero reports it
 * through onFault, and any other kind reports it through onException.
 */
package app.callbacks;

public final class ErrorCallback implements util.Listeners.Event {
    public final int kind;
    public final ResponseSink.RequestToken key;
    public final Exception error;

    public ErrorCallback(ResponseSink.RequestToken key, Exception error, int kind) {
        this.kind = kind;
        this.key = key;
        this.error = error;
    }

    @Override
    public final void invoke(Object target) {
        if (kind != 0) {
            ((ResponseSink) target).onException(key, error);
            return;
        }
        ((ResponseSink) target).onFault(key, error);
    }
}
