// Stand-in for the component library's dependency declaration (type 1: required; injection 0: direct).
package components;

public final class Dependency {

    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    public Dependency(Class<?> anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
