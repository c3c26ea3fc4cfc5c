// Stand-in for the push SDK's messaging entry point (not rebuilt): g.b() tells whether auto-init is on.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    public static final class AutoInit {
        public boolean enabled;

        public boolean b() {
            return enabled;
        }
    }

    public final AutoInit g = new AutoInit();
}
