/*
 * Event that, for one request token, calls onReset on the ResponseSink before onCount with the
 * stored count, so the sink clears its state before taking the new value.
 */
package app.callbacks;

public final class IntCallback implements util.Listeners.Event {
    public final ResponseSink.RequestToken key;
    public final int count;

    @Override
    public final void invoke(Object target) {
        ResponseSink sink = (ResponseSink) target;
        sink.onReset(key);
        sink.onCount(key, count);
    }
    public IntCallback(ResponseSink.RequestToken key, int count) {
        this.key = key;
        this.count = count;
    }
}
