// Stand-in for the VPN SDK's key provider: d is the current key.
package unified.vpn.sdk;

public class t3_2 {
    public static final Logger e = new Logger("t3_2");
    public String d;
}
