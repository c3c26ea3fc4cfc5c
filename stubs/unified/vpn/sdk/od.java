// Stand-in for the VPN SDK's notification config (title and channel id) and its builder.
package unified.vpn.sdk;

public class od {
    public final String title;
    public final String channelId;

    od(String title, String channelId) {
        this.title = title;
        this.channelId = channelId;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public String a;
        public String e;

        public od a() {
            return new od(a, e);
        }
    }
}
