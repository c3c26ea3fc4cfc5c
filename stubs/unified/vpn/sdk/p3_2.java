// Stand-in for the VPN SDK's load request: the three parts of its key.
package unified.vpn.sdk;

public class p3_2 {
    private final String c;
    private final String d;
    private final String e;

    public p3_2(String c, String d, String e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public String c() {
        return c;
    }

    public String d() {
        return d;
    }

    public String e() {
        return e;
    }
}
