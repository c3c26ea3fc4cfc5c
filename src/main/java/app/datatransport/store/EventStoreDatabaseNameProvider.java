/*
 * Supplies the fixed event database file name for injection, with one shared instance held in
 * InstanceHolder.
 */
package app.datatransport.store;

import javax.inject.Provider;

public final class EventStoreDatabaseNameProvider implements Provider {
  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }

  public static final class InstanceHolder {
    public static final EventStoreDatabaseNameProvider INSTANCE = new EventStoreDatabaseNameProvider();
  }
}
