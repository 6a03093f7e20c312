/*
 * Ends a blocked socket operation when a timeout fires, by closing the socket.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;

/**
 * The timeout of a socket's streams: when it runs out the socket is closed, which ends any read
 * or write that is blocked on it.
 */
public class SocketTimeout extends IoTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    /** Closes the socket once the time ran out. */
    public void timedOut() {
        try {
            // Closing the socket from the timeout thread makes a read or write blocked on another
            // thread throw, which is how that wait ends.
            socket.close();
        } catch (IOException ignored) {
            // The socket is being given up; a failure to close it changes nothing.
        }
    }
}
