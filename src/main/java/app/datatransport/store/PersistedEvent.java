package app.datatransport.store;

import com.google.auto.value.AutoValue;

import transport.EventRecord;
import transport.TransportContext;

/**
 * Value type. AutoValue_PersistedEvent implements it and rejects a null context or event.
 */
@AutoValue
public abstract class PersistedEvent {

  public abstract long getId();

  public abstract TransportContext getTransportContext();

  public abstract EventRecord getEvent();
}
