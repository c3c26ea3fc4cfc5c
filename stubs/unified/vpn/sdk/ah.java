// Stand-in for the VPN SDK's event (tracking) config; the app uses the defaults.
package unified.vpn.sdk;

public class ah {
}
