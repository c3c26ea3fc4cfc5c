// Stand-in for the VPN SDK's step after a load: hands on what was loaded.
package unified.vpn.sdk;

import bolts.Continuation;
import bolts.Task;

public class h0_2 implements Continuation<Object, Object> {
    public h0_2(da_2 client, p3_2 payload, int kind) {
    }

    @Override
    public Object then(Task<Object> task) {
        return task.getResult();
    }
}
