// Stand-in for the VPN SDK's network probe (b_2 says whether a network may be used).
package unified.vpn.sdk;

public class za_2 {
    public interface b_2 {
        boolean a(p2_2 status);
    }
}
