package app.datatransport.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import transport.EventRecord;
import transport.TransportContext;
import transport.TransportContext.Priority;

@RunWith(RobolectricTestRunner.class)
public class SqlEventStoreTest {

    private final TransportContext a = new TransportContext("a", null, Priority.DEFAULT);
    private final TransportContext b = new TransportContext("b", new byte[] {1, 2}, Priority.HIGHEST);

    private static SqlEventStore open(Provider config) {
        return new SqlEventStore(RuntimeEnvironment.getApplication(), config,
                EventStoreDatabaseNameProvider.InstanceHolder.INSTANCE, SchemaVersionProvider.InstanceHolder.INSTANCE);
    }

    private static EventRecord event(String name, long millis, byte[] payload) {
        return new EventRecord(name, millis, 5L, 7, Collections.singletonMap("key", name),
                new EventRecord.Payload(new EventRecord.Encoding("proto"), payload));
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
        byte[] largePayload = new byte[EventStoreConfig.DEFAULT.maxBlobByteSizePerRow() * 2 + 5];
        new Random(1).nextBytes(largePayload);
        PersistedEvent small = store.persist(a, event("small", now, "tiny".getBytes()));
        PersistedEvent large = store.persist(b, event("large", now, largePayload));
        store.persist(a, event("old", now - EventStoreConfig.DEFAULT.eventCleanUpAge() - 1000, new byte[1]));

        assertTrue(store.hasPendingEvents(a));
        assertTrue(store.hasPendingEvents(b));
        assertFalse(store.hasPendingEvents(new TransportContext("a", new byte[] {1}, Priority.DEFAULT)));
        List<TransportContext> active = list(store.loadActiveContexts());
        assertEquals(2, active.size());
        TransportContext loadedB = active.get(0).backendName().equals("b") ? active.get(0) : active.get(1);
        assertArrayEquals(new byte[] {1, 2}, loadedB.extras());
        assertEquals(Priority.HIGHEST, loadedB.priority());

        List<PersistedEvent> events = list(store.loadEvents(b));
        assertEquals(1, events.size());
        EventRecord record = events.get(0).getEvent();
        assertEquals(large.getId(), events.get(0).getId());
        assertArrayEquals(largePayload, record.payload().bytes);
        assertEquals("proto", record.payload().encoding.name);
        assertEquals(Collections.singletonMap("key", "large"), record.metadata());
        assertEquals("large", record.transportName());
        assertEquals(now, record.eventMillis());
        assertEquals(5L, record.uptimeMillis());
        assertEquals(Integer.valueOf(7), record.code());
        assertEquals("tiny", new String(list(store.loadEvents(a)).get(0).getEvent().payload().bytes));

        store.recordFailure(Collections.singletonList(small));
        try (Cursor c = store.database().rawQuery("SELECT num_attempts FROM events WHERE _id = ?",
                new String[] {String.valueOf(small.getId())})) {
            assertTrue(c.moveToNext());
            assertEquals(1, c.getInt(0));
        }
        store.recordSuccess(Collections.singletonList(large));
        assertFalse(store.hasPendingEvents(b));
        assertEquals(0, list(store.loadEvents(b)).size());

        TransportContext c = new TransportContext("c", null, Priority.VERY_LOW);
        assertEquals(0L, store.getNextCallTime(c));
        store.setNextCallTime(c, 1234L);
        store.setNextCallTime(b, 99L);
        assertEquals(1234L, store.getNextCallTime(c));
        assertEquals(99L, store.getNextCallTime(b));

        assertEquals(1, store.cleanUp());
        assertEquals(1, list(store.loadEvents(a)).size());
        store.close();
    }

    @Test
    public void fullStoreRefusesNewEvent() throws Exception {
        EventStoreConfig full = new AutoValue_EventStoreConfig(1, 200, 10000, 60_000L, 10);
        SqlEventStore store = open(() -> full);
        assertNull(store.persist(a, event("refused", System.currentTimeMillis(), new byte[1])));
        assertFalse(store.hasPendingEvents(a));
        store.close();
    }
}
