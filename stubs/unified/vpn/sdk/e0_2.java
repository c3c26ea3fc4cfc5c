// Stand-in for the VPN SDK's last login step: hands on the session.
package unified.vpn.sdk;

import bolts.Continuation;
import bolts.Task;

public class e0_2 implements Continuation<Object, Object> {
    public e0_2(da_2 client, int kind) {
    }

    @Override
    public Object then(Task<Object> task) {
        return task.getResult();
    }
}
