// Stand-in for the VPN SDK's backend client: its executor j, its key provider e and the session it holds.
package unified.vpn.sdk;

import java.util.concurrent.Executor;

public class da_2 {
    public final Executor j;
    public final Object e;
    sh user;

    public da_2(Executor j, Object e) {
        this.j = j;
        this.e = e;
    }
}
