/*
 * Holds the five event store limits as an immutable value. Equality and hashing cover all five, so
 * two configs with the same limits compare equal whatever their concrete subclass.
 */
package app.datatransport.store;

public final class AutoValue_EventStoreConfig extends EventStoreConfig {

  public final long maxStorageSizeInBytes;

  public final int loadBatchSize;

  public final int criticalSectionEnterTimeoutMs;

  public final long eventCleanUpAge;

  public final int maxBlobByteSizePerRow;

  /**
   * Stores the arguments as given with no range checks, so a zero or negative limit is kept
   * unchanged.
   */
  public AutoValue_EventStoreConfig(
      long maxStorageSizeInBytes,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public long maxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public int loadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public int criticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public long eventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public int maxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public String toString() {
    // Lists every field by name in declaration order, for example
    // EventStoreConfig{maxStorageSizeInBytes=10, loadBatchSize=200, ...}.
    return "EventStoreConfig{"
        + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
        + "loadBatchSize=" + loadBatchSize + ", "
        + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
        + "eventCleanUpAge=" + eventCleanUpAge + ", "
        + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any EventStoreConfig with equal field
    // values is equal, not only instances of this class.
    if (o instanceof EventStoreConfig) {
      EventStoreConfig that = (EventStoreConfig) o;
      return (this.maxStorageSizeInBytes == that.maxStorageSizeInBytes())
           && (this.loadBatchSize == that.loadBatchSize())
           && (this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs())
           && (this.eventCleanUpAge == that.eventCleanUpAge())
           && (this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order: multiply the running value by 1000003, then XOR in
    // the next field; reordering the fields changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    // Folds a long into an int by XORing its high and low halves; for 2^32 + 5 the halves are 1
    // and 5, giving 4.
    h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
    h$ *= 1000003;
    h$ ^= loadBatchSize;
    h$ *= 1000003;
    h$ ^= criticalSectionEnterTimeoutMs;
    h$ *= 1000003;
    h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
    h$ *= 1000003;
    h$ ^= maxBlobByteSizePerRow;
    return h$;
  }

}
