// Stand-in for the VPN SDK's login step: keeps a current session, else signs in with the credentials (sign-in
// is not rebuilt: it always succeeds).
package unified.vpn.sdk;

import android.os.Bundle;

import auth.LoginCredentials;
import bolts.Continuation;
import bolts.Task;

public class aa_2 implements Continuation<sh, Task<sh>> {
    private final da_2 client;
    private final LoginCredentials credentials;

    public aa_2(da_2 client, LoginCredentials credentials, Bundle description) {
        this.client = client;
        this.credentials = credentials;
    }

    @Override
    public Task<sh> then(Task<sh> task) {
        if (task.getResult() == null) {
            client.user = new sh(credentials);
        }
        return Task.forResult(client.user);
    }
}
