// Stand-in for the component library's container: what a factory is handed when it creates a component.
package components;

public interface ComponentContainer {
}
