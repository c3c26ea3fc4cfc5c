// Stand-in for the VPN SDK's task with two uses: kind 2 hands a notification config to the setup store, any
// other kind loads for the client's current key (see app.callbacks.TokenCallback.b).
package unified.vpn.sdk;

import java.util.concurrent.Callable;

public class n7_2 implements Callable<Object> {
    private final Object first;
    private final Object second;
    private final int kind;

    public n7_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 2) {
            ((jh) first).notification = (od) second;
            return null;
        }
        return ((t3_2) ((da_2) first).e).d;
    }
}
