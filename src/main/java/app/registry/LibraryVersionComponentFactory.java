/*
 * Builds a LibraryVersionValue when the component runtime asks for one. It pairs a fixed library
 * name with a version string that the extractor derives from the container's Context. The
 * container must be a ComponentRuntime that holds a Context, and a null from the extractor makes
 * the LibraryVersionValue constructor throw.
 */
package app.registry;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentRegistrar;
import components.ComponentRuntime;

public final class LibraryVersionComponentFactory implements ComponentRegistrar {

  public final String name;
  public final LibraryVersions.NameExtractor<Context> extractor;


  @Override
  public final Object create(ComponentContainer container) {
     return new LibraryVersionValue(name, extractor.extract(
         (Context) ((ComponentRuntime) container).get(Context.class)));
  }

  public LibraryVersionComponentFactory(String name, LibraryVersions.NameExtractor<Context> extractor) {
    this.name = name;
    this.extractor = extractor;
  }
}
