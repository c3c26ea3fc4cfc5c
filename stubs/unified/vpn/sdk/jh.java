// Stand-in for the VPN SDK's setup store: what the app hands over (transports, notification, access configs),
// written by tasks run on its executor b.
package unified.vpn.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class jh {
    public final Executor b = Runnable::run;
    public List<ig> transports;
    public od notification;
    public final Map<String, a1_2> access = new ConcurrentHashMap<>();
}
