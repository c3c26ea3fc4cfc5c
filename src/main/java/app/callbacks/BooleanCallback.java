/*
 * Event that hands a request token and a boolean to a ResponseSink; a nonzero kind reports it
 * through onToggle, and kind zero reports it through onFlag.
 */
package app.callbacks;

public final class BooleanCallback implements util.Listeners.Event {
    public final int kind;
    public final ResponseSink.RequestToken key;
    public final boolean flag;

    public BooleanCallback(ResponseSink.RequestToken key, boolean flag, int kind) {
        this.kind = kind;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object target) {
        if(kind != 0) {
            ((ResponseSink) target).onToggle(key, flag);
            return;
        }
        ((ResponseSink) target).onFlag(key, flag);
    }
}
