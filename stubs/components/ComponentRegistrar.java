// Stand-in for the component library's factory type: creates a component's instance from the container.
package components;

public interface ComponentRegistrar {

    Object create(ComponentContainer container);
}
