/*
 * Serves three roles from one pair of untyped objects: a ResponseSink event, an sc.c_2 step that
 * sets a key on the client's provider and starts a Bolts task chain, and a Walker step over list
 * nodes. Only invoke branches on kind, and the other two methods always cast first and second the
 * same way.
 */
package app.callbacks;

import java.util.Iterator;

import bolts.Task;

import unified.vpn.sdk.da_2;
import unified.vpn.sdk.h0_2;
import unified.vpn.sdk.n0_2;
import unified.vpn.sdk.n7_2;
import unified.vpn.sdk.p3_2;
import unified.vpn.sdk.sc;
import unified.vpn.sdk.t3_2;

/** Callback shared by several call sites; {@code kind} selects the branch that runs. */
public final class TokenCallback implements util.Listeners.Event, sequences.Walker.Step, sc.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TokenCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object target) {
        // Kind 0 reports ended stats; every other kind treats second as a String and delivers it
        // through onText.
        switch (kind) {
            case 0: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                stats.Stats payload = (stats.Stats) second;
                ResponseSink sink = (ResponseSink) target;

                // The sink sees onStatsEnded before onStatsFor with index 2.
                sink.onStatsEnded(token, payload);
                sink.onStatsFor(token, 2, payload);
                break;
            }

            default: {
                ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
                String value = (String) second;
                ResponseSink sink = (ResponseSink) target;

                sink.onText(token, value);
                break;
            }
        }
    }

    @Override
    public Task b(int index) {
        n0_2 holder = (n0_2) first;
        p3_2 payload = (p3_2) second;
        da_2 client = (da_2) holder.f;
        t3_2 keyProvider = (t3_2) client.e;
        // The key is d followed by c followed by e; for example, parts "a", "b", "c" give "abc".
        // String.concat throws if c() or e() returns null.
        keyProvider.d = payload.d().concat(payload.c().concat(payload.e()));

        t3_2.e.a(null, "Will load for %s", keyProvider.d);

        // The n7_2 step runs on client.j. The h0_2 step is chained with no executor, so it runs on
        // Bolts' immediate executor rather than on client.j.
        return Task.call(new n7_2(client, payload, 1), client.j)
                .onSuccess(new h0_2(client, payload, 5));
    }

    @Override
    public Iterator iterate(boolean a, boolean b, Object value) {
        lists.ChunkedList list = (lists.ChunkedList) first;
        Integer chunkSize = (Integer) second;
        // Iteration starts at the given node and its current position inside the list that owns
        // it, not from the list held in first.
        lists.Node next = (lists.Node) value;

        return next
                .owner()
                .iterateFrom(
                        next,
                        next.position(),
                        new lists.NodeStep(list, chunkSize)
                );
    }
}
