package app.core;

/**
 * Receives bytes from a buffer: the destination end of a stream, which buffered sinks wrap.
 */
public interface Sink {

    /** Removes byteCount bytes from the front of source and writes them here. */
    void write(Buffer2 source, long byteCount);

    /** Pushes buffered bytes to their final destination. */
    void flush();

    /** The time limits of this sink's operations. */
    Timeout timeout();

    /** Flushes and releases this sink; later writes fail. */
    void close();
}
