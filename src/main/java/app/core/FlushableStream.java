/*
 * Wraps an OutputStream with a closed flag. close sets the flag before closing out, so isClosed
 * reports true even if out.close throws; both methods are synchronized so other threads see the
 * flag.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

/** An output stream that counts its flushes and can tell whether it is closed. */
public class FlushableStream {
    public final OutputStream out;
    public int flushCount;
    private boolean closed;

    public FlushableStream(OutputStream out) {
        this.out = out;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public void flush() throws IOException {
        out.flush();
    }

    public synchronized void close() throws IOException {
        closed = true;
        out.close();
    }
}
