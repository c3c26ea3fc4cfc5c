/*
 * Declares the persistent store for transport events. It saves events per context, loads pending
 * ones, records send outcomes, keeps a next call time per context, and cleans up. As a Closeable,
 * it must be closed after use.
 */
package app.datatransport.store;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.io.Closeable;

public interface EventStore extends Closeable {

  PersistedEvent persist(TransportContext transportContext, EventInternal event);

  Iterable<TransportContext> loadActiveContexts();

  boolean hasPendingEvents(TransportContext transportContext);

  Iterable<PersistedEvent> loadEvents(TransportContext transportContext);

  void recordFailure(Iterable<PersistedEvent> events);

  void recordSuccess(Iterable<PersistedEvent> events);

  void setNextCallTime(TransportContext transportContext, long timestamp);

  long getNextCallTime(TransportContext transportContext);

  int cleanUp();
}
