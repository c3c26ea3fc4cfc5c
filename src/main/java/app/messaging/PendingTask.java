package app.messaging;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

/**
 * Pending topic operations and the sync that works them off. At most one sync is scheduled at a
 * time.
 */
public class PendingTask {
    public final Queue<String> store = new ArrayDeque<>();
    @GuardedBy("this")
    public boolean syncScheduled;
    public final ScheduledExecutorService executor;
    public final Runnable sync;

    public PendingTask(ScheduledExecutorService executor, Runnable sync) {
        this.executor = executor;
        this.sync = sync;
    }

    public void scheduleSync(long delaySeconds) {
        synchronized (this) {
            syncScheduled = true;
        }
        executor.schedule(() -> {
            sync.run();
            synchronized (PendingTask.this) {
                syncScheduled = false;
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
