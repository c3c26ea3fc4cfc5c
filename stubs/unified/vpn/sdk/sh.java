// Stand-in for the VPN SDK's logged-in user.
package unified.vpn.sdk;

import auth.LoginCredentials;

public class sh {
    public final LoginCredentials credentials;

    public sh(LoginCredentials credentials) {
        this.credentials = credentials;
    }
}
