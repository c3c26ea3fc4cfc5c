// Stand-in for the HTTP client's task runner: one shared scheduler; each queue can cancel what it scheduled.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every queue's tasks share one daemon thread; cancelAll never interrupts a running task and
 * forgets cancelled ones.
 */
public final class BackgroundExecutor {

    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static final class Queue {
        final BackgroundExecutor runner;
        final List<Future<?>> scheduled = new ArrayList<>();

        public Queue(BackgroundExecutor runner) {
            this.runner = runner;
        }

        public synchronized Future<?> schedule(Runnable task, long delay, TimeUnit unit) {
            Future<?> future = runner.scheduler.schedule(task, delay, unit);
            scheduled.add(future);
            return future;
        }

        public synchronized void cancelAll() {
            for (Future<?> future : scheduled) {
                future.cancel(false);
            }
            scheduled.clear();
        }
    }
}
