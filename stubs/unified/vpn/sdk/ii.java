// Stand-in for the VPN SDK's connection state.
package unified.vpn.sdk;

public enum ii {
    IDLE,
    CONNECTED
}
