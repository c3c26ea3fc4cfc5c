// Stand-in for the VPN SDK's tracking delegate that receives events.
package unified.vpn.sdk;

import android.os.Bundle;

public interface pd {
    void b(String eventType, Bundle bundle);
}
