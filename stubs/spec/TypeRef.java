// Stand-in for the VPN SDK's class reference used to name a transport's factory and credentials source.
package spec;

public class TypeRef {
    public final Class<?> type;

    private TypeRef(Class<?> type) {
        this.type = type;
    }

    public static TypeRef of(Class<?> type) {
        return new TypeRef(type);
    }
}
