// Stand-in for the VPN SDK's entry point (a VPN commands other machines, so it is not rebuilt): it keeps the
// login and the connection state in memory.
package unified.vpn.sdk;

import auth.LoginCredentials;

public class ug {
    public static int a;
    static sh user;
    static ii state = ii.IDLE;
    private static final Sdk SDK = new Sdk();

    public static Sdk a() {
        return SDK;
    }

    /** Answers the current connection state. */
    public static void b(x_2<ii> callback) {
        callback.success(state);
    }

    public static final class Sdk {
        private final Auth auth = new Auth();
        private final x0_2 controller = new x0_2();

        public Auth a() {
            return auth;
        }

        public th b() {
            return controller;
        }
    }

    public static final class Auth {
        /** Sign-in is not rebuilt: every login succeeds and becomes the current user. */
        public void b(LoginCredentials credentials, x_2<sh> callback) {
            user = new sh(credentials);
            callback.success(user);
        }

        public void e(x_2<Boolean> callback) {
            callback.success(user != null);
        }
    }
}
