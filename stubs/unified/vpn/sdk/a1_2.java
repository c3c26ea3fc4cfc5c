// Stand-in for the VPN SDK's access config (backend urls and carrier id) and its builder.
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

public class a1_2 {
    public final List<String> urls;
    public final String carrierId;

    a1_2(List<String> urls, String carrierId) {
        this.urls = urls;
        this.carrierId = carrierId;
    }

    public static b_2 d() {
        return new b_2();
    }

    public static class b_2 {
        public String a;
        public final List<String> b = new ArrayList<>();

        public a1_2 a() {
            return new a1_2(b, a);
        }
    }
}
