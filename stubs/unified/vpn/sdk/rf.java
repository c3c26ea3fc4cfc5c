// Stand-in for the VPN SDK's event tracker: g is its tracking delegate (none until set).
package unified.vpn.sdk;

public class rf {
    public static final Logger h = new Logger("rf");
    public pd g;
}
