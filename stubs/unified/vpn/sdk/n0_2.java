// Stand-in for the VPN SDK's holder of its backend client (f).
package unified.vpn.sdk;

public class n0_2 {
    public final Object f;

    public n0_2(Object f) {
        this.f = f;
    }
}
