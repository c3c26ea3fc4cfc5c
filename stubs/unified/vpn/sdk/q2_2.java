// Stand-in for the VPN SDK's network status with the network's capabilities (d, may be null).
package unified.vpn.sdk;

import android.net.NetworkCapabilities;

public class q2_2 implements p2_2 {
    public final NetworkCapabilities d;

    public q2_2(NetworkCapabilities d) {
        this.d = d;
    }
}
