/*
 * Drives ValueHolder in the roles chosen by its constructor argument: a bundle store with typed
 * reads, an idle-connection closer for a ConnectionPool, a rewarded-video listener that forwards
 * to an ad adapter, a Bitmap-to-Drawable transcoder, and a success listener that may schedule a
 * messaging sync. Each test builds its own holder, sets up state through the wrapped object's
 * public fields, and then checks what changed after the call.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.PersistableBundle;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.messaging.PendingTask;
import connection.ConnectionPool;
import connection.SocketConnection;

@RunWith(RobolectricTestRunner.class)
public class ValueHolderTest {

    @Test
    public void bundleStoreReadsBackWhatItStores() {
        ValueHolder store = new ValueHolder(4);
        store.a("name", "value");
        store.b("count", 5L);

        assertTrue(store.e() instanceof PersistableBundle);
        assertEquals("value", store.getString("name"));
        assertEquals(Long.valueOf(5L), store.c("count"));
        assertTrue(store.g("count"));
        assertFalse(store.g("missing"));
        assertEquals(Long.valueOf(0L), store.c("missing"));
        assertEquals(Integer.valueOf(0), store.f("missing"));
        // A key that was never stored yields the default passed to getBoolean, here true.
        assertTrue(store.getBoolean("missing", true));
    }

    @Test
    public void closesOnlyIdleConnectionsAndCancelsCleanupWhenEmpty() throws Exception {
        ValueHolder holder = new ValueHolder(5);
        // The holder's value is cast to ConnectionPool, so this construction wraps a pool.
        ConnectionPool pool = (ConnectionPool) holder.value;
        SocketConnection idle = new SocketConnection(new Socket());
        SocketConnection busy = new SocketConnection(new Socket());
        // An entry in calls marks a connection as in use, so only idle should be closed.
        busy.calls.add(new Object());
        pool.connections.addAll(Arrays.asList(idle, busy));
        // A task scheduled an hour out on the pool's cleanup queue; whether it gets cancelled
        // shows whether closing emptied the pool.
        Future<?> cleanup = pool.cleanupQueue.schedule(() -> { }, 1, TimeUnit.HOURS);

        holder.closeIdleConnections();
        // The idle connection is flagged against new exchanges, its socket is closed and it leaves
        // the pool; the busy one is untouched and the cleanup task stays pending.
        assertTrue(idle.noNewExchanges);
        assertTrue(idle.socket.isClosed());
        assertFalse(busy.noNewExchanges);
        assertFalse(busy.socket.isClosed());
        assertEquals(Collections.singletonList(busy), new ArrayList<>(pool.connections));
        assertFalse(cleanup.isCancelled());

        // Once busy has no calls, a second pass closes it too, empties the pool and cancels the
        // scheduled cleanup.
        busy.calls.clear();
        holder.closeIdleConnections();
        assertTrue(pool.connections.isEmpty());
        assertTrue(cleanup.isCancelled());
    }

    @Test
    public void forwardsRewardedVideoEventsToTheAdapterListener() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each listener call as the method name plus the second argument,
        // if there is one, and asserts that the first argument is the adapter.
        adapter.mediationListener = (AbstractAdViewAdapter.MediationListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AbstractAdViewAdapter.MediationListener.class},
                (proxy, method, args) -> {
                    assertSame(adapter, args[0]);
                    calls.add(method.getName() + (args.length > 1 ? args[1] : ""));
                    return null;
                });
        // The cast selects the Object constructor overload.
        ValueHolder holder = new ValueHolder((Object) adapter);
        // The holder is set as the adapter's listener so the test can later see that field
        // cleared.
        adapter.rewardedVideoAdListener = holder;
        RewardItem reward = new RewardItem() {
            @Override
            public String toString() {
                // The overridden toString makes the recorded onRewarded call read
                // onRewarded-reward.
                return "-reward";
            }
        };

        holder.onRewardedVideoAdLoaded();
        holder.onRewardedVideoAdOpened();
        holder.onRewardedVideoStarted();
        holder.onRewardedVideoCompleted();
        holder.onRewarded(reward);
        holder.onRewardedVideoAdLeftApplication();
        holder.onRewardedVideoAdFailedToLoad(3);
        holder.onRewardedVideoAdClosed();

        // Each rewarded-video callback reaches the adapter's listener as one call, in the same
        // order, with the failure code 3 and the reward passed along.
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onVideoStarted", "onVideoCompleted",
                "onRewarded-reward", "onAdLeftApplication", "onAdFailedToLoad3", "onAdClosed"), calls);
        // By the end of the callbacks the adapter no longer points at the holder.
        assertNull(adapter.rewardedVideoAdListener);
    }

    @Test
    public void transcodesBitmapToDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Built with the app's Resources, the holder acts as the transcoder.
        ValueHolder transcoder = new ValueHolder(RuntimeEnvironment.getApplication().getResources());

        Resource drawable = transcoder.transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());

        // The drawable wraps the same Bitmap instance, not a copy.
        assertSame(bitmap, ((BitmapDrawable) drawable.get()).getBitmap());
    }

    @Test
    public void schedulesSyncOnlyWhenAutoInitOnTopicPendingAndNoneScheduled() throws Exception {
        FirebaseMessaging messaging = new FirebaseMessaging();
        ValueHolder listener = new ValueHolder((Object) messaging);
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        AtomicInteger syncs = new AtomicInteger();
        // syncs counts the sync runs the task executes on the single-thread executor.
        PendingTask task = new PendingTask(executor, syncs::incrementAndGet);

        task.store.add("S!news");
        // With a store entry present but before the enabled flag below is set, onSuccess leaves
        // syncScheduled false.
        listener.onSuccess(task);
        assertFalse(task.syncScheduled);
        messaging.g.enabled = true;
        task.syncScheduled = true;
        // With a sync already marked as scheduled, this call must not add another.
        listener.onSuccess(task);
        task.syncScheduled = false;
        task.store.clear();
        // With the store empty, onSuccess schedules nothing, even with the flag enabled.
        listener.onSuccess(task);
        assertFalse(task.syncScheduled);

        task.store.add("S!news");
        // Flag enabled, entry present and nothing scheduled: this is the only call that leads to a
        // sync.
        listener.onSuccess(task);
        executor.shutdown();
        // Shutting down and waiting lets the scheduled sync finish before the count is read.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(1, syncs.get());
    }
}
