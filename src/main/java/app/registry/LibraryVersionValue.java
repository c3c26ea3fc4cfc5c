/*
 * An immutable name-and-version pair that rejects null for either field. Equality holds against
 * any LibraryVersion with an equal name and version, not only against this class.
 */
package app.registry;

import javax.annotation.Nonnull;

public final class LibraryVersionValue extends LibraryVersion {

  public final String libraryName;

  public final String version;

  public LibraryVersionValue(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // * binds tighter than ^, so this computes ((hash(name) ^ 1000003) * 1000003) ^ hash(version),
    // with int overflow wrapping. Equal pairs give equal hashes, as equals requires.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }

}
