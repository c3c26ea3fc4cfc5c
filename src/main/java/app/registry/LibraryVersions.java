/*
 * Builds components registered under LibraryVersion.class. libraryComponent wraps a version known
 * up front in a ComponentFactory. libraryComponentWithContext declares a dependency on Context and
 * defers the version to LibraryVersionComponentFactory, which runs the extractor when the
 * component is created.
 */
package app.registry;

import android.content.Context;

import components.Component;
import components.ComponentFactory;
import components.Dependency;

public class LibraryVersions {

    public interface NameExtractor<T> {

        String extract(T object);

    }

    public static Component<?> libraryComponent(String name, String version) {
        // Built eagerly, so a null name or version throws here, when the component is built, not
        // when it is looked up.
        LibraryVersionValue libraryVersionValue = new LibraryVersionValue(name, version);
        Component.ComponentBuilder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new ComponentFactory(libraryVersionValue);
        return builder.build();
    }


    public static Component<?> libraryComponentWithContext(String name,
                                                           NameExtractor<Context> extractor) {
        Component.ComponentBuilder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponentFactory(name, extractor);
        return builder.build();
    }
}
