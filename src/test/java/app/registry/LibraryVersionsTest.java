/*
 * Builds a ComponentRuntime from four components: a Context, a LibraryVersionProvider produced by
 * LibraryVersionRegistrar, and two library components. It then checks that the provider returns
 * both versions. One version is fixed text. The other is computed from the Context with
 * getPackageName, so it has to match the application's package name.
 */
package app.registry;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import components.Component;
import components.ComponentFactory;
import components.ComponentRuntime;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionsTest {

    @Test
    public void registryHandsBackFixedAndContextVersions() {
        Context context = RuntimeEnvironment.getApplication();
        Component.ComponentBuilder<Context> contextComponent = Component.builder(Context.class);
        contextComponent.factory = new ComponentFactory(context);
        Component.ComponentBuilder<LibraryVersionProvider> provider = Component.builder(LibraryVersionProvider.class);
        provider.factory = LibraryVersionRegistrar.INSTANCE;
        ComponentRuntime runtime = new ComponentRuntime(contextComponent.build(), provider.build(),
                LibraryVersions.libraryComponent("fixed", "1.0"),
                LibraryVersions.libraryComponentWithContext("app", Context::getPackageName));

        LibraryVersionProvider versions = (LibraryVersionProvider) runtime.get(LibraryVersionProvider.class);

        // Compared as HashSets, so the order in which versions come back does not matter.
        assertEquals(new HashSet<>(Arrays.asList(new LibraryVersionValue("fixed", "1.0"),
                new LibraryVersionValue("app", context.getPackageName()))), versions.getLibraryVersions());
    }
}
