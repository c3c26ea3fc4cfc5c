// Stand-in for the VPN SDK's event reporter: hands each event to its tracking delegate.
package unified.vpn.sdk;

import android.os.Bundle;

public class s7_2 {
    private final pd delegate;

    public s7_2(pd delegate) {
        this.delegate = delegate;
    }

    public void d(String eventType, Bundle params) {
        delegate.b(eventType, params);
    }
}
