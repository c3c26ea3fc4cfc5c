// Stand-in for the VPN SDK's exception.
package unified.vpn.sdk;

public class ci extends Exception {
    public ci(String message) {
        super(message);
    }
}
