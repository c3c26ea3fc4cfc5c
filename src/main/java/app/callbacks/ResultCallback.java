/*
 * Shares one pair of untyped objects across three roles selected by kind: a ResponseSink event, an
 * ad-finished callback that starts an activity, and a step that iterates chunked lists. Every
 * entry point casts first and second without checks, so each kind must be built with the objects
 * its branch expects. iterate ignores kind entirely.
 */
package app.callbacks;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Next;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import java.util.Iterator;
import java.util.List;

import screens.StartClickListener;

import core.Details;
import core.Status;

/** Callback shared by several call sites; {@code kind} selects the branch that runs. */
public final class ResultCallback implements util.Listeners.Event, AdManager.MyCallback, sequences.Walker.Step {
    /**
     * invoke uses kinds 0 through 3 plus a default, and callbackCall uses 5 plus a default. A kind
     * meant for one method still lands in some branch of the other.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object target) {
        // Kinds 0 to 3 map to failure, item list, stats change and details; every other kind falls
        // through to the status-entry branch.
        switch (kind) {
            case 0: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                Exception error = (Exception) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onFailure(token, error);
                break;
            }

            case 1: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                List items = (List) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onItems(token, items);
                break;
            }

            case 2: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                stats.Stats payload = (stats.Stats) second;
                ResponseSink sink = (ResponseSink) target;

                // Kind 2 makes two sink calls in order: onStatsChanged first, then onStatsFor with
                // the fixed index 1. TokenCallback reports ended stats with index 2 the same way.
                sink.onStatsChanged(token, payload);
                sink.onStatsFor(token, 1, payload);
                break;
            }

            case 3: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                Details data = (Details) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onDetails(token, data);
                break;
            }

            default: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                Status.Entry data = (Status.Entry) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onStatusEntry(token, data);
                break;
            }
        }
    }

    @Override
    public void callbackCall() {
        // Kind 5 launches from the activity directly; any other kind goes through the listener's
        // adapter to reach its activity.
        switch (kind) {
            case 5: {
                MCT_Activity_Next activity = (MCT_Activity_Next) first;
                Intent intent = (Intent) second;

                activity.startActivity(intent);
                break;
            }

            default: {
                StartClickListener listener = (StartClickListener) first;
                Intent intent = (Intent) second;

                listener.adapter.activity.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public Iterator iterate(boolean a, boolean b, Object value) {
        lists.ChunkedList list = (lists.ChunkedList) first;
        Integer chunkSize = (Integer) second;
        lists.ChunkedList next = (lists.ChunkedList) value;

        // The list stored in first is not the one iterated: value is iterated, and first and the
        // chunk size only configure the ChunkStep.
        return next.iterateWith(new lists.ChunkStep(list, chunkSize));
    }
}
