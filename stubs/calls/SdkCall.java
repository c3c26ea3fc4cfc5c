// Stand-in for the VPN SDK's task that hands the transport list to the SDK.
package calls;

import java.util.List;
import java.util.concurrent.Callable;

import unified.vpn.sdk.ig;
import unified.vpn.sdk.jh;

public class SdkCall implements Callable<Object> {
    private final jh tasks;
    private final List<ig> transports;

    public SdkCall(jh tasks, List<ig> transports, int kind) {
        this.tasks = tasks;
        this.transports = transports;
    }

    @Override
    public Object call() {
        tasks.transports = transports;
        return null;
    }
}
