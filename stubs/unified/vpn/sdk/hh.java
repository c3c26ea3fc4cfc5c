// Stand-in for the VPN SDK's task that registers a client's access config in the setup store.
package unified.vpn.sdk;

import java.util.concurrent.Callable;

public class hh implements Callable<Object> {
    private final jh tasks;
    private final String key;
    private final a1_2 access;

    public hh(jh tasks, String key, a1_2 access, zg events) {
        this.tasks = tasks;
        this.key = key;
        this.access = access;
    }

    @Override
    public Object call() {
        tasks.access.put(key, access);
        return null;
    }
}
