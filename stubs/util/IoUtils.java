// Stand-in for the HTTP client's IO helper: hands on to OkHttp's quiet close.
package util;

import java.net.Socket;

import okhttp3.internal.Util;

public final class IoUtils {

    public static void closeQuietly(Socket socket) {
        Util.closeQuietly(socket);
    }
}
