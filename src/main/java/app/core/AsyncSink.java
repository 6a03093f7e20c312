/*
 * Holds what an off-thread write needs: the handler for transport errors, the sink and socket to
 * close, and the buffer of bytes to write.
 */
package app.core;

import java.net.Socket;

/** Writes a buffer to a sink off the caller's thread, then closes the sink and socket. */
public class AsyncSink {
    public final TransportExceptionHandler exceptionHandler;
    public ByteSink sink;
    public final DataBuffer buffer = new DataBuffer();
    public Socket socket;

    public AsyncSink(TransportExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }
}
