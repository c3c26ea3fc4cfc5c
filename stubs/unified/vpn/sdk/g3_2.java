// Stand-in for the VPN SDK's node ping result; a() gives it as event params.
package unified.vpn.sdk;

import android.os.Bundle;

public class g3_2 {
    private final Bundle params;

    public g3_2(Bundle params) {
        this.params = params;
    }

    public Bundle a() {
        return params;
    }
}
