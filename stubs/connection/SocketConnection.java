// Stand-in for the HTTP client's pooled connection: its socket, the calls using it, and whether it takes new ones.
package connection;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class SocketConnection {

    public final List<Object> calls = new ArrayList<>();
    public boolean noNewExchanges;
    public final Socket socket;

    public SocketConnection(Socket socket) {
        this.socket = socket;
    }
}
