/*
 * Event that carries a request token and two ints and forwards them in their stored order as
 * onValues(key, first, second) on the target, cast to ResponseSink.
 */
package app.callbacks;

public final class IntPairCallback implements util.Listeners.Event {
    public final ResponseSink.RequestToken key;
    public final int first;
    public final int second;

    @Override
    public final void invoke(Object target) {
        ResponseSink sink = (ResponseSink) target;

        sink.onValues(key, first, second);
    }

    public IntPairCallback(ResponseSink.RequestToken key, int first, int second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }
}
