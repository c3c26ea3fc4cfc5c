/*
 * Holds one value whose runtime type decides which of the class's roles work. A PersistableBundle
 * serves the key-value methods, a Resources serves transcode, a Set serves getRegisteredVersions,
 * and a ConnectionPool serves closeIdleConnections. An AbstractAdViewAdapter serves the
 * rewarded-ad callbacks, and a FirebaseMessaging serves onSuccess. Every method casts value to its
 * own type, so calling one on a holder built for another role throws ClassCastException. The
 * static instance is the registry set up by LibraryVersionRegistrar.
 */
package app.registry;

import android.content.res.Resources;
import android.os.PersistableBundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.h_2;

import com.bumptech.glide.load.engine.Resource;

import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import app.messaging.PendingTask;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import tasks.BackgroundExecutor;

import connection.ConnectionPool;
import connection.SocketConnection;

import okhttp3.internal.Util;

public class ValueHolder implements ResourceTranscoder, RewardedVideoAdListener, OnSuccessListener, h_2 {
    /**
     * Volatile, so a thread that reads it without the class lock sees a fully constructed holder.
     */
    public static volatile ValueHolder instance;
    public Object value;

    /**
     * Example: kind 4 stores an empty PersistableBundle, and kind 5 stores a ConnectionPool of 5
     * idle connections kept for 5 minutes. Any other kind, such as the 0 used by the registrar,
     * stores an empty HashSet.
     */
    public ValueHolder(int kind) {
        if (kind != 4) {
            if (kind != 5) {
                this.value = new HashSet<>();
                return;
            }
            initConnectionPool(5, 5L, TimeUnit.MINUTES);
            return;
        }
        this.value = new PersistableBundle();
    }

    public ValueHolder(Resources resources) {
        this.value = resources;
    }

    /**
     * Any object is stored as given. The ad callbacks need an AbstractAdViewAdapter here, and
     * onSuccess needs a FirebaseMessaging.
     */
    public ValueHolder(Object value) {
        this.value = value;
    }

    public ValueHolder(int maxIdleConnections, long keepAliveTime, TimeUnit unit) {
        initConnectionPool(maxIdleConnections, keepAliveTime, unit);
    }

    private void initConnectionPool(int maxIdleConnections, long keepAliveTime, TimeUnit unit) {
        // BackgroundExecutor.INSTANCE is the executor of every pool built here.
        this.value = new ConnectionPool(BackgroundExecutor.INSTANCE, maxIdleConnections, keepAliveTime, unit);
    }

    @Override
    public Object e() {
        return (PersistableBundle) this.value;
    }

    @Override
    public void a(String key, String stringValue) {
        ((PersistableBundle) this.value).putString(key, stringValue);
    }

    @Override
    public void b(String key, Long longValue) {
        ((PersistableBundle) this.value).putLong(key, longValue);
    }

    @Override
    public Long c(String key) {
        // PersistableBundle.getLong yields 0 for a missing key, so c cannot tell an absent key
        // from a stored zero. g answers that question.
        return ((PersistableBundle) this.value).getLong(key);
    }

    @Override
    public boolean g(String key) {
        return ((PersistableBundle) this.value).containsKey(key);
    }

    @Override
    public Integer f(String key) {
        // A missing key comes back as 0 here too, while getString returns null for one.
        return ((PersistableBundle) this.value).getInt(key);
    }

    @Override
    public String getString(String key) {
        return ((PersistableBundle) this.value).getString(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return ((PersistableBundle) this.value).getBoolean(key, defaultValue);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Pairs the incoming bitmap resource with the stored Resources in a
        // LazyBitmapDrawableResource.
        return LazyBitmapDrawableResource.obtain((Resources) this.value, resource);
    }

    public Set getRegisteredVersions() {
        synchronized ((Set) this.value) {
            // Returns a read-only view of the live set, not a copy, so versions added later show
            // through it. The lock is held only while the view is made.
            return Collections.unmodifiableSet((Set) this.value);
        }
    }

    public void closeIdleConnections() {
        ConnectionPool pool = (ConnectionPool) this.value;
        // iterator.remove takes each idle connection out of the pool during the walk.
        Iterator<SocketConnection> iterator = pool.connections.iterator();

        while (iterator.hasNext()) {
            SocketConnection connection = iterator.next();
            Socket socket;

            synchronized (connection) {
                // A connection with no calls counts as idle. It is removed and marked so that no
                // new exchange starts on it, and its socket is kept for closing. Busy connections
                // stay. Example: three connections, one of them with a call, leave one connection
                // in the pool and close two sockets.
                if (connection.calls.isEmpty()) {
                    iterator.remove();
                    connection.noNewExchanges = true;
                    socket = connection.socket;
                } else {
                    socket = null;
                }
            }

            // The socket is closed after the connection's lock is released, and closeQuietly
            // ignores any failure from the close.
            if (socket != null) {
                Util.closeQuietly(socket);
            }
        }

        // Queued cleanup is cancelled only when no connection is left. One busy connection keeps
        // it scheduled.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll();
        }

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each ad callback fetches the listener through the one-argument zza and forwards the
        // event, with the adapter itself as the source.
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onRewarded((AbstractAdViewAdapter)this.value, rewardItem);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onAdClosed((AbstractAdViewAdapter)this.value);
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value, (RewardedVideoAdListener)null);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onAdFailedToLoad((AbstractAdViewAdapter)this.value, errorCode);
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onAdLeftApplication((AbstractAdViewAdapter)this.value);
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onAdLoaded((AbstractAdViewAdapter)this.value);
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onAdOpened((AbstractAdViewAdapter)this.value);
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onVideoCompleted((AbstractAdViewAdapter)this.value);
    }

    @Override
    public void onRewardedVideoStarted()
    {
        AbstractAdViewAdapter.zza((AbstractAdViewAdapter)this.value).onVideoStarted((AbstractAdViewAdapter)this.value);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging)this.value;
        PendingTask task = (PendingTask)result;
        // Proceeds only when messaging.g.b() is true and the task's store has an entry at its
        // head. Otherwise nothing is scheduled.
        if (messaging.g.b() && task.store.peek() != null) {
            boolean syncScheduled;
            // syncScheduled is read under the task's monitor. scheduleSync(0L) runs after the
            // monitor is released, and only when no sync was already scheduled.
            synchronized(task) {
                syncScheduled = task.syncScheduled;
            }

            if (!syncScheduled) {
                task.scheduleSync(0L);
            }
        }

    }
}
