// Stand-in for the component library's runtime: creates each component once through its factory and
// hands out single values by type and every member of a set by type.
package components;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRuntime implements ComponentContainer {

    private final List<Component<?>> components;
    private final Map<Component<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(Component<?>... components) {
        this.components = Arrays.asList(components);
    }

    private synchronized Object instance(Component<?> component) {
        if (!instances.containsKey(component)) {
            instances.put(component, component.factory.create(this));
        }
        return instances.get(component);
    }

    public Object get(Class<?> anInterface) {
        for (Component<?> component : components) {
            if (component.type == 0 && component.provided == anInterface) {
                return instance(component);
            }
        }
        return null;
    }

    public Set setOf(Class<?> anInterface) {
        Set<Object> members = new HashSet<>();
        for (Component<?> component : components) {
            if (component.type == 1 && component.provided == anInterface) {
                members.add(instance(component));
            }
        }
        return members;
    }
}
