// Stand-in for the VPN SDK's transport config: a name with its factory and credentials source.
package unified.vpn.sdk;

import spec.TypeRef;

public class ig {
    private final String name;
    public final TypeRef factory;
    public final TypeRef credentials;

    public ig(String name, TypeRef factory, TypeRef credentials) {
        this.name = name;
        this.factory = factory;
        this.credentials = credentials;
    }

    public String b() {
        return name;
    }
}
