package app.core;

import javax.net.ssl.SSLSocket;

public final class SslSocketProvider implements SocketProvider {

    @Override
    public final boolean supportsSocket(SSLSocket socket) {
        // The flag is read, but this provider never matches a socket.
        boolean enabled = SslConfig.ENABLED;
        // Each call builds a new session and ignores the socket argument.
        return false;
    }

    @Override
    public final SocketSession createSession(SSLSocket socket) {
        return new SocketSessionImpl();
    }
}
