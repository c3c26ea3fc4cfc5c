// Stand-in for the VPN SDK's singleton that runs its setup tasks; k is the executor of their continuations.
package unified.vpn.sdk;

import java.util.concurrent.Executor;

public class lh {
    public static final Executor k = Runnable::run;
    private static final lh INSTANCE = new lh();
    public final jh g = new jh();

    public static lh c() {
        return INSTANCE;
    }
}
