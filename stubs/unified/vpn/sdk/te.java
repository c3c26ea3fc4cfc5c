// Stand-in for the VPN SDK's session config and its builder.
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

public class te {
    public final String country;

    te(b_2 builder) {
        country = builder.e;
    }

    public static class b_2 {
        public String d;
        public String e;
        public String i;
        public final List<String> o = new ArrayList<>();
        public final List<gg.d_2> b = new ArrayList<>();

        public te a() {
            return new te(this);
        }
    }
}
