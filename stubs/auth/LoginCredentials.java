// Stand-in for the VPN SDK's login method (auth.LoginMethod and auth.LoginCredentials are this one class).
package auth;

public class LoginCredentials {
    public final String name;
    public final int type;

    public LoginCredentials(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
