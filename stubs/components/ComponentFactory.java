// Stand-in for the component library's fixed-value factory: always hands back the value it was given.
package components;

public final class ComponentFactory implements ComponentRegistrar {

    public final Object value;

    public ComponentFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
