// Stand-in for the HTTP client's connection pool: its connections and the queue of its clean-up tasks.
package connection;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import tasks.BackgroundExecutor;

public final class ConnectionPool {

    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public final BackgroundExecutor.Queue cleanupQueue;
    public final Queue<SocketConnection> connections = new ConcurrentLinkedQueue<>();

    public ConnectionPool(BackgroundExecutor executor, int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = unit.toNanos(keepAliveDuration);
        this.cleanupQueue = new BackgroundExecutor.Queue(executor);
    }
}
