/*
 * Event that passes a request token and a float scale to the target's onScale; the target must be
 * a ResponseSink or the cast throws.
 */
package app.callbacks;

public final class FloatCallback implements util.Listeners.Event {
    public final ResponseSink.RequestToken key;
    public final float scale;

    @Override
    public final void invoke(Object target) {
        ((ResponseSink) target).onScale(key, scale);
    }
    public FloatCallback(ResponseSink.RequestToken key, float scale) {
        this.key = key;
        this.scale = scale;
    }
}
