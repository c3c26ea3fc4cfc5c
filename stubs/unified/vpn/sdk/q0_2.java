// Stand-in for the VPN SDK's continuation that reports a setup task's outcome to a completion callback.
package unified.vpn.sdk;

import bolts.Continuation;
import bolts.Task;

public class q0_2 implements Continuation<Object, Object> {
    private final l1_2 completion;

    public q0_2(l1_2 completion, int kind) {
        this.completion = completion;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isFaulted()) {
            completion.error(new ci(String.valueOf(task.getError().getMessage())));
        } else {
            completion.complete();
        }
        return null;
    }
}
