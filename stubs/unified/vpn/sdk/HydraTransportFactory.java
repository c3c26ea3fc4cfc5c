// Stand-in for the VPN SDK's HydraTransportFactory (named only, through spec.TypeRef).
package unified.vpn.sdk;

public class HydraTransportFactory {
}
