/*
 * Packs two objects and a kind tag so that one class can serve as a sink event, a range factory,
 * an ad-finished callback and a tracking hook. Each entry point casts first and second to the
 * types its branch expects. invoke branches on kinds 0, 1 and 2, create singles out 6,
 * callbackCall singles out 4, and f ignores kind. A kind paired with the wrong objects throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_LetsGo;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import screens.LaunchClickListener;

import core.Result;

import unified.vpn.sdk.og;
import unified.vpn.sdk.pd;
import unified.vpn.sdk.rf;

/** Callback shared by several call sites; {@code kind} selects the branch that runs. */
public final class MultiCallback implements util.Listeners.Event, AdManager.MyCallback, sequences.RangeSource.Factory, og.b_2 {
    /**
     * Kind values share one number space across all four entry points, so the creator must pick a
     * kind that matches the method that will later be called.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
            case 0: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                Result result = (Result) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onResult(token, result);
                break;
            }

            case 1: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                Exception error = (Exception) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onError(token, error);
                break;
            }

            case 2: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                stats.Stats payload = (stats.Stats) second;
                ResponseSink sink = (ResponseSink) target;

                // Kind 2 notifies the sink twice with the same payload: first onStatsStarted, then
                // onStatsStartedFor with the fixed index 2.
                sink.onStatsStarted(token, payload);
                sink.onStatsStartedFor(token, 2, payload);
                break;
            }

            // Covers every kind other than 0, 1 and 2, including kinds meant for the other
            // methods, so a wrongly routed instance fails on the MediaData cast.
            default: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                source.MediaData data = (source.MediaData) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onData(token, data);
                break;
            }
        }
    }

    @Override
    public ranges.Range create(int index, int offset) {
        // Kind 6 treats first as a chunking source; every other kind treats it as a splitter
        // source. In both cases second is passed as the Integer chunk size.
        switch (kind) {
            case 6: {
                lists.Chunker.Source callback = (lists.Chunker.Source) first;
                Integer chunkSize = (Integer) second;

                return callback.chunk(index, offset, chunkSize);
            }

            default: {
                sets.Splitter.Source callback = (sets.Splitter.Source) first;
                Integer chunkSize = (Integer) second;

                return callback.split(index, offset, chunkSize);
            }
        }
    }

    @Override
    public void callbackCall() {
        // Kind 4 starts the intent from the activity itself; any other kind reaches the activity
        // through the listener's adapter.
        switch (kind) {
            case 4: {
                MCT_Activity_LetsGo activity = (MCT_Activity_LetsGo) first;
                Intent intent = (Intent) second;

                activity.startActivity(intent);
                break;
            }

            default: {
                LaunchClickListener listener = (LaunchClickListener) first;
                Intent intent = (Intent) second;

                listener.adapter.activity.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void f(Bundle bundle) {
        rf serverProvider = (rf) first;
        String eventType = (String) second;
        pd delegate;

        // The delegate field is read under the provider's monitor, and the call below uses that
        // local snapshot outside the lock.
        synchronized (serverProvider) {
            delegate = serverProvider.g;
        }

        // Without a delegate the event is only logged and then dropped; the bundle is not kept for
        // later.
        if (delegate != null) {
            rf.h.a(null, "Has delegate. Insert");
            delegate.b(eventType, bundle);
        } else {
            rf.h.a(null, "No tracking delegate. Skip");
        }
    }
}
