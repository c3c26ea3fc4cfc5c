// Stand-in for the VPN SDK's wrapper of the event config that goes with a registered client.
package unified.vpn.sdk;

public class zg {
    public final ah config;

    public zg(ah config) {
        this.config = config;
    }
}
