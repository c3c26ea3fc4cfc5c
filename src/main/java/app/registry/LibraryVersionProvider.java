package app.registry;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands back every library version: those registered as components and those in the shared
 * registry.
 */
public final class LibraryVersionProvider {

  public final Set versions;
  public final ValueHolder registry;

  public LibraryVersionProvider(Set versions, ValueHolder registry) {
    this.versions = versions;
    this.registry = registry;
  }

  public Set<LibraryVersion> getLibraryVersions() {
    Set<LibraryVersion> all = new HashSet<>(versions);
    all.addAll(registry.getRegisteredVersions());
    return all;
  }
}
