/*
 * Accepts writes and drops them: write only skips the bytes in the source, so the caller's buffer
 * still drains, and flush, close and timeout do nothing.
 */
package app.core;

/**
 * A sink that discards every byte written to it: what a disk cache writes its journal to after
 * rebuilding the journal failed.
 */
public final class BlackholeSink implements Sink {
    @Override
    public void write(Buffer2 source, long byteCount) {
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
