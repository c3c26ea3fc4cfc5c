// Stand-in for the VPN SDK's completion callback; a is the one that ignores the outcome.
package unified.vpn.sdk;

public interface l1_2 {
    l1_2 a = new l1_2() {
        @Override
        public void complete() {
        }

        @Override
        public void error(ci error) {
        }
    };

    void complete();

    void error(ci error);
}
