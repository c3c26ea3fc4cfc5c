/*
 * Supplies the default event store config for injection, failing with NullPointerException if that
 * default is null; InstanceHolder keeps one shared provider.
 */
package app.datatransport.store;

import java.util.Objects;

import javax.inject.Provider;

public final class EventStoreConfigProvider implements Provider {
  @Override
  public Object get() {
    EventStoreConfig config = EventStoreConfig.DEFAULT;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  public static final class InstanceHolder {
    public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
  }
}
