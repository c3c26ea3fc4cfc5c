/*
 * Describes a stored event as its row id, its transport context and the event itself, each read
 * through an abstract getter.
 */
package app.datatransport.store;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PersistedEvent {

  public abstract long getId();

  public abstract TransportContext getTransportContext();

  public abstract EventInternal getEvent();
}
