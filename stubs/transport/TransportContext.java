// Stand-in for the transport library's TransportContext: the backend, priority and extras a batch of events goes to.
package transport;

public final class TransportContext {

    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String backendName() {
        return backendName;
    }

    public byte[] extras() {
        return extras;
    }

    public Priority priority() {
        return priority;
    }
}
