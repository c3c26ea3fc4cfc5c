// Stand-in for the VPN SDK's continuation that logs a failed setup task.
package unified.vpn.sdk;

import bolts.Continuation;
import bolts.Task;

public class d6_2 implements Continuation<Object, Object> {
    public static final d6_2 c = new d6_2();
    private static final Logger LOG = new Logger("d6_2");

    @Override
    public Object then(Task<Object> task) {
        if (task.isFaulted()) {
            LOG.a(task.getError(), "Setup failed");
        }
        return null;
    }
}
