/*
 * Reads into a buffer from either a delegate source or an input stream, depending on which one was
 * given. A set delegate takes every read and close. Stream reads go in chunks of at most 8192
 * bytes, so one read may return fewer bytes than asked.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source that reads from an input stream, or from another source, under a timeout.
 */
public final class TimedSource implements Source {
    public final InputStream in;
    public final Source delegate;
    public final IoTimeout timeout;

    public TimedSource(InputStream in, IoTimeout timeout) {
        this.in = in;
        this.delegate = null;
        this.timeout = timeout;
    }

    public TimedSource(IoTimeout timeout, Source delegate) {
        this.in = null;
        this.delegate = delegate;
        this.timeout = timeout;
    }

    /** Reads up to byteCount bytes into the sink; -1 at the end of the stream. */
    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (delegate != null) {
            return delegate.read(sink, byteCount);
        }
        // A request for zero bytes returns at once, without touching the stream.
        if (byteCount == 0) {
            return 0;
        }
        // The min also keeps the cast in int range. For example, asking for 100,000 bytes
        // allocates 8192.
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192)];
        int read = in.read(bytes);
        // The stream's end-of-stream -1 is passed on unchanged, and nothing is written to the
        // sink.
        if (read == -1) {
            return -1;
        }
        sink.write(bytes, 0, read);
        return read;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        if (delegate != null) {
            delegate.close();
        } else {
            in.close();
        }
    }
}
