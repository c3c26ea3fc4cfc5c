// Stand-in for the VPN SDK's login step that reads the client's current session (null when none).
package unified.vpn.sdk;

import java.util.concurrent.Callable;

public class ia_2 implements Callable<sh> {
    private final da_2 client;

    public ia_2(da_2 client, int kind) {
        this.client = client;
    }

    @Override
    public sh call() {
        return client.user;
    }
}
