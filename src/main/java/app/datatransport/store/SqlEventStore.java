/*
 * Stores datatransport events in SQLite across four tables: transport contexts, events, chunked
 * payloads and metadata. Contexts are matched by backend name, priority and Base64 extras through
 * findContextId. Writes and multi-step reads go through inTransaction, and every cursor goes
 * through readCursor so it is closed. Foreign-key cascades, enabled in onConfigure, let deleting
 * an event or context remove its dependent rows.
 */
package app.datatransport.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * EventStore on an SQLite database, named and versioned by the providers. Each operation that
 * reads and writes runs in one transaction.
 */
public class SqlEventStore extends SQLiteOpenHelper implements EventStore {

  /**
   * An untyped one-argument function used both as a transaction body, which receives the
   * SQLiteDatabase, and as a cursor reader; callers cast the result.
   */
  public interface Function {
    Object apply(Object input);
  }

  public final EventStoreConfig config;

  /**
   * The providers are read once here; config must yield an EventStoreConfig and schemaVersion an
   * Integer.
   */
  public SqlEventStore(Context context, Provider config, Provider databaseName, Provider schemaVersion) {
    super(context, (String) databaseName.get(), null, (Integer) schemaVersion.get());
    this.config = (EventStoreConfig) config.get();
  }

  @Override
  public void onConfigure(SQLiteDatabase db) {
    // Deleting an event also deletes its payload chunks and metadata rows.
    db.setForeignKeyConstraintsEnabled(true);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // extras holds Base64 text or NULL, and findContextId matches it exactly.
    db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
        + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
    // The inline flag tells loadEvents whether payload holds the bytes or whether they sit in
    // event_payloads.
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
        + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
        + " payload_encoding TEXT, code INTEGER, num_attempts INTEGER NOT NULL,"
        + " inline BOOLEAN NOT NULL, payload BLOB NOT NULL,"
        + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
    // The composite key allows one chunk per sequence number, and readChunks joins chunks in that
    // order.
    db.execSQL("CREATE TABLE event_payloads (event_id INTEGER NOT NULL, sequence_num INTEGER NOT NULL,"
        + " bytes BLOB NOT NULL, PRIMARY KEY (event_id, sequence_num),"
        + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
    db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
        + " name TEXT NOT NULL, value TEXT NOT NULL,"
        + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
  }

  /**
   * Child tables are dropped before the tables they reference and then rebuilt, so every stored
   * event is lost whenever the version goes up.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // An older schema is dropped and made again at the current version.
    db.execSQL("DROP TABLE IF EXISTS event_metadata");
    db.execSQL("DROP TABLE IF EXISTS event_payloads");
    db.execSQL("DROP TABLE IF EXISTS events");
    db.execSQL("DROP TABLE IF EXISTS transport_contexts");
    onCreate(db);
  }

  /**
   * Each call asks SQLiteOpenHelper for the writable database, which it keeps open after the first
   * call.
   */
  public SQLiteDatabase database() {
    return getWritableDatabase();
  }

  /**
   * Commits only when function returns normally; if it throws, setTransactionSuccessful is skipped
   * and endTransaction rolls everything back.
   */
  private Object inTransaction(Function function) {
    SQLiteDatabase db = database();
    db.beginTransaction();
    try {
      Object result = function.apply(db);
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The cursor is closed even when function throws.
   */
  public static Object readCursor(Cursor cursor, Function function) {
    try {
      return function.apply(cursor);
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns the context's row id, or null when no row matches.
   */
  public Long findContextId(SQLiteDatabase db, TransportContext context) {
    String selection = "backend_name = ? and priority = ?";
    ArrayList<String> args = new ArrayList<>();
    args.add(context.getBackendName());
    args.add(String.valueOf(PriorityMapping.toInt(context.getPriority())));
    if (context.getExtras() != null) {
      selection += " and extras = ?";
      args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
    } else {
      selection += " and extras is null";
    }
    return (Long) readCursor(db.query("transport_contexts", new String[] {"_id"}, selection,
        args.toArray(new String[0]), null, null, null),
        cursor -> ((Cursor) cursor).moveToNext() ? (Long) ((Cursor) cursor).getLong(0) : null);
  }

  @Override
  public PersistedEvent persist(TransportContext transportContext, EventInternal event) {
    // Any id below 1 yields null, so callers treat the event as not stored.
    long id = (Long) inTransaction(new EventInsertTransaction(this, transportContext, event));
    // -1 means the store is full and nothing was written.
    if (id < 1) {
      return null;
    }
    return new AutoValue_PersistedEvent(id, transportContext, event);
  }

  @Override
  public boolean hasPendingEvents(TransportContext transportContext) {
    return (Boolean) inTransaction(new ContextEventCheck(this, transportContext, 0));
  }

  @Override
  public Iterable<TransportContext> loadActiveContexts() {
    // The join keeps only contexts that have at least one event, and DISTINCT folds their many
    // events into one row each. This read runs outside a transaction.
    return (Iterable<TransportContext>) readCursor(database().rawQuery(
        "SELECT DISTINCT t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e"
            + " WHERE e.context_id = t._id", null), cursor -> {
      Cursor c = (Cursor) cursor;
      List<TransportContext> contexts = new ArrayList<>();
      while (c.moveToNext()) {
        contexts.add(TransportContext.builder()
            .setBackendName(c.getString(0))
            .setExtras(c.isNull(2) ? null : Base64.decode(c.getString(2), Base64.DEFAULT))
            .setPriority(PriorityMapping.valueOf(c.getInt(1)))
            .build());
      }
      return contexts;
    });
  }

  @Override
  public Iterable<PersistedEvent> loadEvents(TransportContext transportContext) {
    // One transaction covers the event rows, their chunks and their metadata, so all three are
    // read consistently.
    return (Iterable<PersistedEvent>) inTransaction(database -> {
      SQLiteDatabase db = (SQLiteDatabase) database;
      List<PersistedEvent> events = new ArrayList<>();
      Long contextId = findContextId(db, transportContext);
      // An unknown context returns an empty list without querying events.
      if (contextId == null) {
        return events;
      }
      // At most loadBatchSize rows (200 by default) are read; with no ORDER BY, SQLite decides
      // which events come first.
      return readCursor(db.query("events", new String[] {"_id", "transport_name", "timestamp_ms",
          "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?",
          new String[] {contextId.toString()}, null, null, null,
          String.valueOf(config.loadBatchSize())), cursor -> {
        Cursor c = (Cursor) cursor;
        while (c.moveToNext()) {
          long id = c.getLong(0);
          // Payloads that were too large for one row are joined back from their chunks.
          byte[] bytes = c.getInt(7) != 0 ? c.getBlob(5) : readChunks(db, id);
          EventInternal.Builder event = EventInternal.builder()
              .setTransportName(c.getString(1))
              .setEventMillis(c.getLong(2))
              .setUptimeMillis(c.getLong(3))
              .setCode(c.isNull(6) ? null : c.getInt(6))
              .setEncodedPayload(new EncodedPayload(Encoding.of(c.getString(4)), bytes));
          readMetadata(db, id, event);
          events.add(new AutoValue_PersistedEvent(id, transportContext, event.build()));
        }
        return events;
      });
    });
  }

  /**
   * Chunks come back ordered by sequence_num and are written end to end; an event with no chunk
   * rows yields an empty array.
   */
  private static byte[] readChunks(SQLiteDatabase db, long eventId) {
    return (byte[]) readCursor(db.query("event_payloads", new String[] {"bytes"}, "event_id = ?",
        new String[] {String.valueOf(eventId)}, null, null, "sequence_num"), cursor -> {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      while (((Cursor) cursor).moveToNext()) {
        byte[] chunk = ((Cursor) cursor).getBlob(0);
        out.write(chunk, 0, chunk.length);
      }
      return out.toByteArray();
    });
  }

  private static void readMetadata(SQLiteDatabase db, long eventId, EventInternal.Builder event) {
    readCursor(db.query("event_metadata", new String[] {"name", "value"},
        "event_id = ?", new String[] {String.valueOf(eventId)}, null, null, null), cursor -> {
      while (((Cursor) cursor).moveToNext()) {
        event.addMetadata(((Cursor) cursor).getString(0), ((Cursor) cursor).getString(1));
      }
      return null;
    });
  }

  @Override
  public void recordFailure(Iterable<PersistedEvent> events) {
    // Failed events stay stored and only their attempt count grows.
    updateEvents("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ", events);
  }

  @Override
  public void recordSuccess(Iterable<PersistedEvent> events) {
    // Deleting the events removes their chunks and metadata through the cascades.
    updateEvents("DELETE FROM events WHERE _id in ", events);
  }

  /**
   * Builds one statement with a placeholder per event: ids 4 and 9 give "... WHERE _id in (?, ?)"
   * with arguments [4, 9]. An empty iterable runs nothing.
   */
  private void updateEvents(String sql, Iterable<PersistedEvent> events) {
    ArrayList<Object> ids = new ArrayList<>();
    StringBuilder marks = new StringBuilder();
    for (PersistedEvent event : events) {
      marks.append(ids.isEmpty() ? "(?" : ", ?");
      ids.add(event.getId());
    }
    if (!ids.isEmpty()) {
      database().execSQL(sql + marks + ")", ids.toArray());
    }
  }

  @Override
  public void setNextCallTime(TransportContext transportContext, long timestamp) {
    // The lookup and the write share one transaction.
    inTransaction(database -> {
      SQLiteDatabase db = (SQLiteDatabase) database;
      Long contextId = findContextId(db, transportContext);
      ContentValues values = new ContentValues();
      values.put("next_request_ms", timestamp);
      if (contextId != null) {
        return db.update("transport_contexts", values, "_id = ?", new String[] {contextId.toString()});
      }
      // A context with no events yet gets its row here.
      values.put("backend_name", transportContext.getBackendName());
      values.put("priority", PriorityMapping.toInt(transportContext.getPriority()));
      if (transportContext.getExtras() != null) {
        values.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
      }
      // Without extras the column stays NULL, which the is null lookup matches.
      return db.insert("transport_contexts", null, values);
    });
  }

  @Override
  public long getNextCallTime(TransportContext transportContext) {
    Long contextId = findContextId(database(), transportContext);
    if (contextId == null) {
      // A context that has never been stored reads as next call time 0.
      return 0;
    }
    // The cursor is read by FILTER_1 and then closed by readCursor.
    return (Long) readCursor(database().rawQuery(
        "SELECT next_request_ms FROM transport_contexts WHERE _id = ?",
        new String[] {contextId.toString()}), MediaCodecDecoderFilter.FILTER_1);
  }

  @Override
  public int cleanUp() {
    // Events older than eventCleanUpAge go, with their payload chunks and metadata.
    return database().delete("events", "timestamp_ms < ?",
        new String[] {String.valueOf(System.currentTimeMillis() - config.eventCleanUpAge())});
  }
}
