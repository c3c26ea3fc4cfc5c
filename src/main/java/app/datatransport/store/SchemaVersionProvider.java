/*
 * Supplies schema version 4, boxed as an Integer, for injection through a shared InstanceHolder
 * instance.
 */
package app.datatransport.store;

import javax.inject.Provider;

public final class SchemaVersionProvider implements Provider {
  @Override
  public Object get() {
    return 4;
  }

  public static final class InstanceHolder {
    public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
  }
}
