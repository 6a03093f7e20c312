/*
 * Writes, flushes and closes through whichever target it was built with. When a delegate sink is
 * set, every call is passed straight on to it; otherwise the bytes go to the output stream.
 * Checked stream errors are wrapped in UncheckedIOException, so callers see no checked exception.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * A sink that writes to an output stream (kind 1), or to another sink (kind 0), under a timeout.
 */
public final class TimedSink implements Sink {
    public final OutputStream out;
    public final Sink delegate;
    public final int kind;
    public final IoTimeout timeout;

    /**
     * Stream form: delegate stays null, which is what routes every call to out.
     */
    public TimedSink(OutputStream out, int kind, IoTimeout timeout) {
        this.out = out;
        this.delegate = null;
        this.kind = kind;
        this.timeout = timeout;
    }

    /**
     * Sink form: out stays null, so the calls never reach a stream.
     */
    public TimedSink(IoTimeout timeout, int kind, Sink delegate) {
        this.out = null;
        this.delegate = delegate;
        this.kind = kind;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        if (delegate != null) {
            delegate.write(source, byteCount);
            return;
        }
        try {
            // Takes byteCount bytes out of source as one array and writes them in a single stream
            // call.
            out.write(source.readByteArray(byteCount));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void flush() {
        if (delegate != null) {
            delegate.flush();
            return;
        }
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() {
        if (delegate != null) {
            delegate.close();
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
