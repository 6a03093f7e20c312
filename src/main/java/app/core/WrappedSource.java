/*
 * Reads into a Buffer2 in one of two ways, chosen by the constructor. Kind 0 wraps another
 * WrappedSource in a WatchdogTimeout; kind 1 reads directly from an InputStream under a Timeout.
 * In kind 0, each read and close is bracketed by watchdog.enter and exit, and an exit that returns
 * true turns the outcome into the watchdog's timeout exception. In kind 1, a read fills at most
 * the free room in the buffer's writable segment. Checked exceptions pass through rethrowUnchecked
 * because read2 and close declare none.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class WrappedSource implements Source {
    /**
     * Holds the WatchdogTimeout for kind 0, or the InputStream for kind 1.
     */
    public final Object owner;
    public final Object delegate;
    /**
     * 0 for the watchdog wrapper and 1 for the stream reader; it selects each method's branch and
     * how owner and delegate are cast.
     */
    public final int kind;

    public WrappedSource(WatchdogTimeout watchdog, WrappedSource source) {
        this.kind = 0;
        this.owner = watchdog;
        this.delegate = source;
    }

    public WrappedSource(InputStream inputStream, Timeout timeout) {
        this.kind = 1;
        // Rejects a null stream; the timeout is not checked.
        Checks.notNull("input", inputStream);
        this.owner = inputStream;
        this.delegate = timeout;
    }

    @Override
    public final long read2(Buffer2 buffer, long j) {
        try {
            switch (kind) {
                case 0: {
                    Checks.notNull("sink", buffer);
                    WatchdogTimeout watchdog = (WatchdogTimeout) this.owner;
                    WrappedSource source = (WrappedSource) this.delegate;
                    watchdog.enter();
                    long bytesRead;
                    try {
                        bytesRead = source.read2(buffer, j);
                    } catch (Throwable e) {
                        // I/O failures are checked against the timeout first, then the watchdog is left.
                        Throwable failure = e;
                        if (e instanceof IOException) {
                            // When exit returns true, the IOException is passed to
                            // newTimeoutException; otherwise the original error is thrown.
                            failure = watchdog.exit() ? watchdog.newTimeoutException((IOException) e) : e;
                        }
                        watchdog.exit();
                        throw failure;
                    }
                    // A read that succeeded but finished after the deadline still fails with a
                    // timeout exception.
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException(null);
                    }
                    return bytesRead;
                }
                default: {
                    Checks.notNull("sink", buffer);
                    long count = 0;
                    // A byte count of zero returns 0 without touching the stream or the timeout. A
                    // negative count throws IllegalArgumentException.
                    if (j != 0) {
                        if (j < 0) {
                            throw new IllegalArgumentException(StringUtils.of("byteCount < 0: ", j).toString());
                        }
                        // Before reading, the Timeout is asked to throw if it has been reached.
                        try {
                            ((Timeout) this.delegate).throwIfReached();
                            BufferSegment segment = buffer.writableSegment(1);
                            // Example: j = 20000 with segment.limit 100 copies at most 8092 bytes,
                            // the room left in an 8192-byte segment.
                            int maxToCopy = (int) Math.min(j, (long) (8192 - segment.limit));
                            InputStream inputStream = (InputStream) this.owner;
                            byte[] data = segment.data;
                            int limit = segment.limit;
                            int bytesRead = inputStream.read(data, limit, maxToCopy);
                            if (bytesRead == -1) {
                                // At end of stream, a segment that received no bytes is unlinked
                                // from the buffer head and recycled, so no empty segment is left
                                // in front.
                                if (segment.pos == segment.limit) {
                                    buffer.head = segment.pop();
                                    SegmentRecycler.recycle(segment);
                                }
                                return -1;
                            }
                            // A successful read advances the segment limit and the buffer size by
                            // the same count.
                            segment.limit += bytesRead;
                            count = (long) bytesRead;
                            buffer.size += count;
                            return count;
                        } catch (AssertionError e) {
                            // An AssertionError that ErrorChecks identifies as an I/O failure
                            // becomes an IOException; any other is rethrown unchanged.
                            if (ErrorChecks.isIoFailure(e)) {
                                throw new IOException(e);
                            }
                            throw e;
                        }
                    }
                    return count;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final void close() {
        try {
            switch (kind) {
                case 0: {
                    WatchdogTimeout watchdog = (WatchdogTimeout) this.owner;
                    WrappedSource source = (WrappedSource) this.delegate;
                    // close uses the same enter/exit bracket as read, so a close that overruns the
                    // deadline also fails with the watchdog's exception.
                    watchdog.enter();
                    try {
                        source.close();
                    } catch (Throwable e) {
                        Throwable failure = e;
                        if (e instanceof IOException) {
                            failure = watchdog.exit() ? watchdog.newTimeoutException((IOException) e) : e;
                        }
                        watchdog.exit();
                        throw failure;
                    }
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException(null);
                    }
                    return;
                }
                // Closes the stream directly; the Timeout plays no part in closing.
                default:
                    ((InputStream) this.owner).close();
                    return;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (kind) {
            case 0:
                return (WatchdogTimeout) this.owner;
            default:
                return (Timeout) this.delegate;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "AsyncTimeout.source(" + ((WrappedSource) this.delegate) + ")";
            default:
                return "source(" + ((InputStream) this.owner) + ")";
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
