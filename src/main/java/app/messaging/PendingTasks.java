/*
 * Holds a map from string keys to pending Play services tasks, plus an executor. The map is marked
 * to be accessed only while holding this object's lock.
 */
package app.messaging;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import androidx.collection.ArrayMap;

/**
 * Tracks pending tasks.
 */
public class PendingTasks {
    @GuardedBy("this")
    public final Map<String, Task<String>> pendingTasks;
    public final Executor executor;

    public PendingTasks(Executor executor) {
        this.pendingTasks = new ArrayMap<>();
        this.executor = executor;
    }
}
