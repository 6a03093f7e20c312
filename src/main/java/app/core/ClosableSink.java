/*
 * Wraps a sink so that its write, flush and close follow one of two behaviours, fixed by the
 * constructor used. Mode 0 forwards each call to a delegate Sink. If the delegate throws an
 * IOException, this sets closed and hands the exception to the owner function instead of letting
 * it propagate; after that, writes drain their bytes from the source without writing them. Mode 1
 * writes into the BufferedSink held by a SinkState and exposes a ForwardingTimeout over that
 * sink's timeout. On its first close it detaches the timeout and sets the state's state field to
 * 3.
 */
package app.core;

import java.io.IOException;

public final class ClosableSink implements Sink {
    public final int mode;
    public final Object owner;
    /**
     * Holds a Sink in mode 0 and a ForwardingTimeout in mode 1. The casts in each method rely on
     * this pairing with mode, as they do on owner being a DelegatingFunction or a SinkState.
     */
    public final Object delegate;
    public boolean closed;


    public ClosableSink(Sink delegate, DelegatingFunction owner) {
        this.mode = 0;
        this.delegate = delegate;
        this.owner = owner;
    }

    public ClosableSink(SinkState sinkState) {
        this.mode = 1;
        this.owner = sinkState;
        this.delegate = new ForwardingTimeout(((BufferedSink) sinkState.sink).timeout());
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        switch (this.mode) {
            case 0:
                if (this.closed) {
                    source.skip(byteCount);
                    return;
                }
                try {
                    // the delegate does not declare IOException, so the catch needs a visible throw
                    if (false) {
                        throw (IOException) null;
                    }
                    ((Sink) this.delegate).write(source, byteCount);
                    return;
                } catch (IOException e) {
                    // closed is set before the owner is told, so a write made during or after the
                    // callback already takes the skip path.
                    this.closed = true;
                    ((DelegatingFunction) this.owner).apply(e);
                    return;
                }
            default:
                if (this.closed) {
                    throw new IllegalStateException("closed");
                }
                CloseUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                ((BufferedSink) ((SinkState) this.owner).sink).write(source, byteCount);
                return;
        }
    }

    @Override
    public void close() {
        switch (this.mode) {
            case 0:
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    ((Sink) this.delegate).close();
                    return;
                } catch (IOException e) {
                    this.closed = true;
                    ((DelegatingFunction) this.owner).apply(e);
                    return;
                }
            default:
                SinkState sinkState = (SinkState) this.owner;
                if (!this.closed) {
                    this.closed = true;
                    // Pointing the wrapper at Timeout.NONE before clearing the old timeout's
                    // deadline and timeout detaches this sink from the underlying one. A second
                    // close sees closed and returns.
                    ForwardingTimeout forwardingTimeout = (ForwardingTimeout) this.delegate;
                    Timeout delegate = forwardingTimeout.current;
                    forwardingTimeout.current = Timeout.NONE;
                    delegate.clearDeadline();
                    delegate.clearTimeout();
                    sinkState.state = 3;
                    return;
                }
                return;
        }
    }

    @Override
    public Timeout timeout() {
        switch (this.mode) {
            case 0:
                return ((Sink) this.delegate).timeout();
            default:
                return (ForwardingTimeout) this.delegate;
        }
    }

    @Override
    public void flush() {
        switch (this.mode) {
            case 0:
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    ((Sink) this.delegate).flush();
                    return;
                } catch (IOException e) {
                    this.closed = true;
                    ((DelegatingFunction) this.owner).apply(e);
                    return;
                }
            default:
                // After close, flush does nothing in mode 1, while write throws.
                if (!this.closed) {
                    ((BufferedSink) ((SinkState) this.owner).sink).flush();
                    return;
                }
                return;
        }
    }
}
