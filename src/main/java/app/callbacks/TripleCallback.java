/*
 * Event that delivers a request token plus two untyped objects to a ResponseSink. Kind zero treats
 * them as a descriptor and a check and makes three sink calls. Any other kind treats them as an
 * outcome and a selection and makes one call.
 */
package app.callbacks;

import loading.Outcome;

public final class TripleCallback implements util.Listeners.Event {
    public final int kind;
    public final ResponseSink.RequestToken key;
    public final Object first;
    public final Object second;

    public TripleCallback(ResponseSink.RequestToken key, Object first, Object second, int kind) {
        this.kind = kind;
        this.key = key;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object target) {
        switch (kind) {
            case 0:
                core.Descriptor descriptor = (core.Descriptor) this.first;
                stats.Check payload = (stats.Check) this.second;
                ResponseSink sink = (ResponseSink) target;

                // The order is fixed: onDescriptor, then onDescriptorChecked with the payload,
                // then onDescriptorFor with the fixed index 2.
                sink.onDescriptor(key, descriptor);
                sink.onDescriptorChecked(key, descriptor, payload);
                sink.onDescriptorFor(key, 2, descriptor);
                break;

            // Every nonzero kind reaches this branch, so the casts throw if first is not an
            // Outcome or second is not a Selection.
            default:
                Outcome result = (Outcome) this.first;
                selection.Selection token = (selection.Selection) this.second;
                ResponseSink sink2 = (ResponseSink) target;

                sink2.onOutcome(key, result, token);
        }
    }
}
