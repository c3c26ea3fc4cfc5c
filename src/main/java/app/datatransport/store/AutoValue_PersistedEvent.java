/*
 * Pairs a stored event row id with its transport context and event as an immutable value whose
 * equality and hash cover all three parts.
 */
package app.datatransport.store;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class AutoValue_PersistedEvent extends PersistedEvent {

  public final long id;

  public final TransportContext transportContext;

  public final EventInternal event;

  /**
   * Rejects a null context or event with NullPointerException; the id is a primitive, and any
   * value, including zero or negative, is accepted.
   */
  public AutoValue_PersistedEvent(
      long id,
      TransportContext transportContext,
      EventInternal event) {
    this.id = id;
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public EventInternal getEvent() {
    return event;
  }

  @Override
  public String toString() {
    return "PersistedEvent{"
        + "id=" + id + ", "
        + "transportContext=" + transportContext + ", "
        + "event=" + event
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) o;
      // Ids compare by value while context and event use their own equals, which is why the
      // constructor forbids nulls for those two.
      return (this.id == that.getId())
           && (this.transportContext.equals(that.getTransportContext()))
           && (this.event.equals(that.getEvent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id to 32 bits by XORing its halves before mixing, using the same
    // multiply-then-XOR scheme as the event store config hash.
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

}
