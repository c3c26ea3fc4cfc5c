package app.registry;

/**
 * A library's name and version, as registered in the component registry.
 */
public abstract class LibraryVersion {

  public abstract String getLibraryName();

  public abstract String getVersion();
}
