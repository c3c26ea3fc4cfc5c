// Stand-in for the VPN SDK's controller: connects to a country it knows (the ISO 3166 country codes) and
// disconnects, keeping the state in ug.
package unified.vpn.sdk;

import java.util.Arrays;
import java.util.Locale;

public class x0_2 implements th {

    public void a(te config, l1_2 callback) {
        if (ug.user == null) {
            callback.error(new ci("Not logged in"));
        } else if (config.country == null
                || !Arrays.asList(Locale.getISOCountries()).contains(config.country.toUpperCase(Locale.ROOT))) {
            ug.state = ii.IDLE;
            callback.error(new ci("Unknown country: " + config.country));
        } else {
            ug.state = ii.CONNECTED;
            callback.complete();
        }
    }

    public void b(String reason, l1_2 callback) {
        ug.state = ii.IDLE;
        callback.complete();
    }
}
