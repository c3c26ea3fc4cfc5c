// Stand-in for the VPN SDK's result callback.
package unified.vpn.sdk;

public interface x_2<T> {
    void success(T result);

    void failure(ci error);
}
