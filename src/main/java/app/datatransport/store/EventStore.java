package app.datatransport.store;

import java.io.Closeable;

import transport.EventRecord;
import transport.TransportContext;

/**
 * Persistent store of events grouped by transport context. Being Closeable, it must be closed when
 * no longer used.
 */
public interface EventStore extends Closeable {

  PersistedEvent persist(TransportContext transportContext, EventRecord event);

  Iterable<TransportContext> loadActiveContexts();

  boolean hasPendingEvents(TransportContext transportContext);

  Iterable<PersistedEvent> loadEvents(TransportContext transportContext);

  void recordFailure(Iterable<PersistedEvent> events);

  void recordSuccess(Iterable<PersistedEvent> events);

  void setNextCallTime(TransportContext transportContext, long timestamp);

  long getNextCallTime(TransportContext transportContext);

  int cleanUp();
}
