// Stand-in for the VPN SDK's task source type (c_2 makes a task).
package unified.vpn.sdk;

import bolts.Task;

public class sc {
    public interface c_2 {
        Task b(int index);
    }
}
