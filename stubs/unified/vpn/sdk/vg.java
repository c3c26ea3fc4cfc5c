// Stand-in for the VPN SDK's client registry: a holds the registered clients by key.
package unified.vpn.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class vg {
    public static final Map<String, vg> a = new ConcurrentHashMap<>();
}
