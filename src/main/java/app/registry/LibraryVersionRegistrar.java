/*
 * Creates a LibraryVersionProvider from the set of all LibraryVersion components in the runtime
 * and one ValueHolder registry shared by every call to create.
 */
package app.registry;

import java.util.Set;

import components.ComponentContainer;
import components.ComponentRegistrar;
import components.ComponentRuntime;

public final class LibraryVersionRegistrar implements ComponentRegistrar {

  public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

  @Override
  public final Object create(ComponentContainer container) {
    Set versions = ((ComponentRuntime) container).setOf(LibraryVersion.class);
    // Lazily create the shared registry with double-checked locking.
    ValueHolder registry = ValueHolder.instance;
    if (registry == null) {
      synchronized (ValueHolder.class) {
        // The second read inside the lock stops two threads that both saw null from each building
        // a holder.
        registry = ValueHolder.instance;
        if (registry == null) {
          // Kind 0 is neither 4 nor 5, so the holder's value starts as an empty HashSet.
          registry = new ValueHolder(0);
          ValueHolder.instance = registry;
        }
      }
    }
    return new LibraryVersionProvider(versions, registry);
  }

}
