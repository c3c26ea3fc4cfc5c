// Stand-in for the VPN SDK's event source (b_2 receives its events).
package unified.vpn.sdk;

import android.os.Bundle;

public class og {
    public interface b_2 {
        void f(Bundle bundle);
    }
}
