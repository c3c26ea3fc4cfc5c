// Stand-in for the VPN SDK's node pinger (b_2 is its listener type).
package unified.vpn.sdk;

public class s4_2 {
    public interface b_2 {
    }
}
