// Stand-in for the VPN SDK's HydraCredentialsSource (named only, through spec.TypeRef).
package unified.vpn.sdk;

public class HydraCredentialsSource {
}
