// Stand-in for the transport library's event type: one event with its metadata and encoded payload.
package transport;

import java.util.Map;

public final class EventRecord {

    public static final class Encoding {
        public final String name;

        public Encoding(String name) {
            this.name = name;
        }
    }

    public static final class Payload {
        public final Encoding encoding;
        public final byte[] bytes;

        public Payload(Encoding encoding, byte[] bytes) {
            this.encoding = encoding;
            this.bytes = bytes;
        }
    }

    private final String transportName;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Integer code;
    private final Map<String, String> metadata;
    private final Payload payload;

    public EventRecord(String transportName, long eventMillis, long uptimeMillis, Integer code,
            Map<String, String> metadata, Payload payload) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
        this.metadata = metadata;
        this.payload = payload;
    }

    public String transportName() {
        return transportName;
    }

    public long eventMillis() {
        return eventMillis;
    }

    public long uptimeMillis() {
        return uptimeMillis;
    }

    public Integer code() {
        return code;
    }

    public Map<String, String> metadata() {
        return metadata;
    }

    public Payload payload() {
        return payload;
    }
}
