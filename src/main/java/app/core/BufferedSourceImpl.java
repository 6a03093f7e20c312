/*
 * Pairs a source with a read buffer of its own, which starts empty, and a closed flag, which
 * starts false.
 */
package app.core;

/**
 * A source read through a buffer, so that small reads come from the buffer.
 */
public final class BufferedSourceImpl {
    public final Source source;
    public final Buffer2 buffer = new Buffer2();
    public boolean closed;

    public BufferedSourceImpl(Source source) {
        this.source = source;
    }
}
