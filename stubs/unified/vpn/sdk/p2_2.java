// Stand-in for the VPN SDK's network status.
package unified.vpn.sdk;

public interface p2_2 {
}
