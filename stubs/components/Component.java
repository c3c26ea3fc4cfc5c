// Stand-in for the component library's component: the type it provides, its kind (0: single value,
// 1: one of a set), its dependencies and its factory.
package components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {

    public final Class<T> provided;
    public final int type;
    public final List<Dependency> dependencies;
    public final ComponentRegistrar factory;

    Component(Class<T> provided, int type, List<Dependency> dependencies, ComponentRegistrar factory) {
        this.provided = provided;
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> ComponentBuilder<T> builder(Class<T> provided) {
        return new ComponentBuilder<>(provided);
    }

    public static final class ComponentBuilder<T> {
        public final Class<T> provided;
        public final List<Dependency> dependencies = new ArrayList<>();
        public int type;
        public ComponentRegistrar factory;

        ComponentBuilder(Class<T> provided) {
            this.provided = provided;
        }

        /**
         * The component library rejects a null dependency or one on a type the component itself
         * provides, but this stub adds any dependency as given.
         */
        public ComponentBuilder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing factory for " + provided.getName());
            }
            return new Component<>(provided, type, dependencies, factory);
        }
    }
}
