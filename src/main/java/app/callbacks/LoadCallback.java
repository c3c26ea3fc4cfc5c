/*
 * Holds three untyped objects whose meaning depends on the entry point. As a listener event they
 * are a token, LoadInfo and MediaData passed to onLoad. As an sc.c_2 step they are an n0_2 holder,
 * credentials and a Bundle that feed a Bolts task chain. Neither method checks types, so a caller
 * must build the instance for the path it uses.
 */
package app.callbacks;

import android.os.Bundle;

import auth.LoginCredentials;

import bolts.Task;

import unified.vpn.sdk.aa_2;
import unified.vpn.sdk.da_2;
import unified.vpn.sdk.e0_2;
import unified.vpn.sdk.ia_2;
import unified.vpn.sdk.n0_2;
import unified.vpn.sdk.sc;

public final class LoadCallback implements util.Listeners.Event, sc.c_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public LoadCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void invoke(Object target) {
        ResponseSink.RequestToken token = (ResponseSink.RequestToken) first;
        source.LoadInfo domain = (source.LoadInfo) second;
        source.MediaData data = (source.MediaData) third;
        ResponseSink sink = (ResponseSink) target;

        sink.onLoad(token, domain, data);
    }

    @Override
    public Task b(int index) {
        n0_2 holder = (n0_2) first;
        LoginCredentials credentials = (LoginCredentials) second;
        Bundle description = (Bundle) third;
        da_2 client = (da_2) holder.f;
        // The aa_2 step runs on client.j only if ia_2 succeeds, and e0_2 runs after that on the
        // same executor.
        Task task = Task.call(new ia_2(client, 2))
                .onSuccessTask(new aa_2(client, credentials, description), client.j, null);

        return task.onSuccess(new e0_2(client, 4), client.j, null);
    }
}
