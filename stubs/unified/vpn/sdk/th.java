// Stand-in for the VPN SDK's controller type (x0_2 is the one implementation).
package unified.vpn.sdk;

public interface th {
}
