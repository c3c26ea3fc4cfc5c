// Stand-in for the VPN SDK's registry entry of a client: its access and event configs.
package unified.vpn.sdk;

public class yg extends vg {
    public final a1_2 access;
    public final zg events;

    public yg(a1_2 access, zg events) {
        this.access = access;
        this.events = events;
    }
}
