/*
 * Holds the event store's limits as AutoValue-generated immutable values, with DEFAULT supplying
 * the usual set.
 */
package app.datatransport.store;

import com.google.auto.value.AutoValue;

/**
 * Limits of the event store. AutoValue_EventStoreConfig holds the values.
 */
@AutoValue
public abstract class EventStoreConfig {

  /**
   * Arguments follow the accessor order: 10485760 bytes (10 MiB), a batch of 200, a 10000 ms
   * timeout, 604800000 ms (7 days) and 81920 bytes (80 KiB) per row.
   */
  public static final EventStoreConfig DEFAULT = new AutoValue_EventStoreConfig(
      10 * 1024 * 1024L, 200, 10000, 7 * 24 * 60 * 60 * 1000L, 80 * 1024);

  public abstract long maxStorageSizeInBytes();

  public abstract int loadBatchSize();

  public abstract int criticalSectionEnterTimeoutMs();

  public abstract long eventCleanUpAge();

  public abstract int maxBlobByteSizePerRow();
}
