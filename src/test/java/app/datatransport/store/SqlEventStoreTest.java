/*
 * Exercises SqlEventStore on a Robolectric SQLite database: events are stored per
 * TransportContext, read back, marked failed or sent, and rows past the clean-up age are removed
 * by cleanUp. Each test opens its own store through open with a config Provider, so the second
 * test can pass a config of its own. The helpers context, event and list build contexts, encoded
 * events and lists from Iterable results, which the size and contains checks need.
 */
package app.datatransport.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class SqlEventStoreTest {

    /**
     * Two contexts that differ in backend, extras and priority, so the checks can show that events
     * stay with their own context.
     */
    private final TransportContext a = context("a", null, Priority.DEFAULT);
    private final TransportContext b = context("b", new byte[] {1, 2}, Priority.HIGHEST);

    private static TransportContext context(String backend, byte[] extras, Priority priority) {
        return TransportContext.builder().setBackendName(backend).setExtras(extras).setPriority(priority).build();
    }

    /**
     * Opens a store on the Robolectric application with the given config provider and the shared
     * database-name and schema-version singletons.
     */
    private static SqlEventStore open(Provider config) {
        return new SqlEventStore(RuntimeEnvironment.getApplication(), config,
                EventStoreDatabaseNameProvider.InstanceHolder.INSTANCE, SchemaVersionProvider.InstanceHolder.INSTANCE);
    }

    /**
     * Every event gets the same uptime, code and proto encoding, plus one metadata entry under
     * "key" holding the name, so only name, time and payload differ between events.
     */
    private static EventInternal event(String name, long millis, byte[] payload) {
        return EventInternal.builder().setTransportName(name).setEventMillis(millis).setUptimeMillis(5L).setCode(7)
                .addMetadata("key", name).setEncodedPayload(new EncodedPayload(Encoding.of("proto"), payload)).build();
    }

    private static <T> List<T> list(Iterable<T> items) {
        List<T> result = new ArrayList<>();
        items.forEach(result::add);
        return result;
    }

    @Test
    public void persistsLoadsRetiresAndCleansUpEventsPerContext() throws Exception {
        SqlEventStore store = open(EventStoreConfigProvider.InstanceHolder.INSTANCE);
        long now = System.currentTimeMillis();
        // Twice the per-row blob limit plus 5 bytes, so this payload is larger than one row's blob
        // limit.
        byte[] largePayload = new byte[EventStoreConfig.DEFAULT.maxBlobByteSizePerRow() * 2 + 5];
        // A fixed seed gives the same payload bytes on every run.
        new Random(1).nextBytes(largePayload);
        PersistedEvent small = store.persist(a, event("small", now, "tiny".getBytes()));
        PersistedEvent large = store.persist(b, event("large", now, largePayload));
        // Dated one second past the clean-up age, so this is the row that cleanUp should remove,
        // leaving small as a's only event.
        store.persist(a, event("old", now - EventStoreConfig.DEFAULT.eventCleanUpAge() - 1000, new byte[1]));

        assertTrue(store.hasPendingEvents(a));
        assertTrue(store.hasPendingEvents(b));
        // Same backend and priority as a but different extras, which counts as a separate context
        // with nothing pending.
        assertFalse(store.hasPendingEvents(context("a", new byte[] {1}, Priority.DEFAULT)));
        List<TransportContext> active = list(store.loadActiveContexts());
        assertEquals(2, active.size());
        assertTrue(active.contains(a) && active.contains(b));

        List<PersistedEvent> events = list(store.loadEvents(b));
        assertEquals(1, events.size());
        assertEquals(large, events.get(0));
        assertEquals("tiny", new String(list(store.loadEvents(a)).get(0).getEvent().getEncodedPayload().getBytes()));

        // One recorded failure raises the row's num_attempts to 1, read straight from the events
        // table by the event's id.
        store.recordFailure(Collections.singletonList(small));
        try (Cursor c = store.database().rawQuery("SELECT num_attempts FROM events WHERE _id = ?",
                new String[] {String.valueOf(small.getId())})) {
            assertTrue(c.moveToNext());
            assertEquals(1, c.getInt(0));
        }
        // A recorded success takes the event out of the pending set, so b has nothing pending and
        // loads nothing.
        store.recordSuccess(Collections.singletonList(large));
        assertFalse(store.hasPendingEvents(b));
        assertEquals(0, list(store.loadEvents(b)).size());

        TransportContext c = context("c", null, Priority.VERY_LOW);
        // A context that was never given a call time reads 0.
        assertEquals(0L, store.getNextCallTime(c));
        store.setNextCallTime(c, 1234L);
        store.setNextCallTime(b, 99L);
        assertEquals(1234L, store.getNextCallTime(c));
        assertEquals(99L, store.getNextCallTime(b));

        // Only the old event is removed; small stays, even though it has one failed attempt.
        assertEquals(1, store.cleanUp());
        assertEquals(1, list(store.loadEvents(a)).size());
        store.close();
    }

    @Test
    public void fullStoreRefusesNewEvent() throws Exception {
        // A config built from the listed values under which persist refuses even a one-byte event:
        // it returns null and nothing is pending.
        EventStoreConfig full = new AutoValue_EventStoreConfig(1, 200, 10000, 60_000L, 10);
        SqlEventStore store = open(() -> full);
        assertNull(store.persist(a, event("refused", System.currentTimeMillis(), new byte[1])));
        assertFalse(store.hasPendingEvents(a));
        store.close();
    }
}
