/*
 * Wraps an upstream BufferedInput so that every chunk read is also copied into a BufferedSinkImpl,
 * which is closed once the input ends. A read IOException aborts through onFailure. close first
 * tries to drain the rest of the input and aborts if that does not finish. The closed flag makes
 * the sink close or the abort happen at most once across these paths.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TimeoutSource implements Source {
    public boolean closed;
    public final BufferedInput upstream;
    public final ViewHolderRef onFailure;
    public final BufferedSinkImpl timeout;

    public TimeoutSource(BufferedInput upstream, ViewHolderRef onFailure, BufferedSinkImpl timeout) {
        this.upstream = upstream;
        this.onFailure = onFailure;
        this.timeout = timeout;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        long bytesRead;
        try {
            Checks.checkParameter("sink", sink);
            try {
                // The upstream read declares no checked exceptions; this keeps the handler below valid.
                if (false) {
                    throw (IOException) null;
                }
                bytesRead = this.upstream.read(sink, byteCount);
            } catch (IOException e) {
                if (!this.closed) {
                    this.closed = true;
                    this.onFailure.abort();
                }
                throw e;
            }
            BufferedSinkImpl onFailure = this.timeout;
            if (bytesRead == -1) {
                if (!this.closed) {
                    this.closed = true;
                    onFailure.close();
                }
                return -1;
            }
            // Copies only the bytes this call appended. With 100 bytes already in sink and 20
            // read, the size is 120 and bytes 100 to 119 are copied.
            sink.copyTo(onFailure.buffer, sink.size - bytesRead, bytesRead);
            onFailure.emitCompleteSegments();
            return bytesRead;
        } catch (Throwable th) {
            // Lets the upstream IOException escape even though read declares no checked
            // exceptions.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() throws IOException {
        boolean cleanupFinished;
        if (!this.closed) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            byte[] bytes = CloseUtils.bytes;
            Checks.checkParameter("timeUnit", timeUnit);
            try {
                if (false) {
                    throw (IOException) null;
                }
                // A false result or an IOException counts as unfinished; upstream is closed
                // afterwards in every case.
                cleanupFinished = CloseUtils.discard(this, 100);
            } catch (IOException e) {
                cleanupFinished = false;
            }
            if (!cleanupFinished) {
                this.closed = true;
                this.onFailure.abort();
            }
        }
        this.upstream.close();
    }

    @Override
    public final Timeout timeout() {
        return this.upstream.timeout();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
