// Stand-in for the VPN SDK's two built-in transports.
package unified.vpn.sdk;

public class o0_2 {
    public static ig b() {
        return new ig("openvpn_tcp", null, null);
    }

    public static ig c() {
        return new ig("openvpn_udp", null, null);
    }
}
