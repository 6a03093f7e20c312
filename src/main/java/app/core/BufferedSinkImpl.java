/*
 * Buffers writes in memory ahead of a wrapped Sink. Each write method first refuses work once
 * closed, then appends to the shared Buffer2, then calls emitCompleteSegments, which hands the
 * sink only the byte count the buffer reports as complete segments and keeps the rest buffered.
 * flush hands over the whole buffer and flushes the sink. close hands over what remains, closes
 * the sink and marks the object closed, after which writes, flush and emitCompleteSegments throw
 * IllegalStateException.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BufferedSinkImpl implements BufferedSink {
    public final Buffer2 buffer;
    /**
     * Set only by close; once true, every write, flush and emitCompleteSegments throws, and
     * further close calls do nothing.
     */
    public boolean closed;
    public final Sink sink;

    public BufferedSinkImpl(Sink sink) {
        Checks.checkNotNull("sink", sink);
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public BufferedSink writeDecimalLong(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeDecimal(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        Checks.checkNotNull("source", source);
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public BufferedSink writeByteString(ByteString byteString) {
        Checks.checkNotNull("byteString", byteString);
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByteString(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeLongLe(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeLongLe(value);
        emitCompleteSegments();
        return this;
    }

    /**
     * Pushes just the complete-segment part of the buffer, so small writes accumulate until a
     * segment fills; when that count is zero the sink is not called at all.
     */
    public BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        long byteCount = this.buffer.completeSegmentByteCount();
        if (byteCount > 0) {
            this.sink.write(this.buffer, byteCount);
        }
        return this;
    }

    @Override
    public Buffer2 buffer2() {
        return this.buffer;
    }

    @Override
    public void close() {
        Sink sink = this.sink;
        if (!this.closed) {
            Throwable thrown = null;
            // A failure in the final write is held here so that sink.close below still runs.
            try {
                long size = this.buffer.size;
                if (size > 0) {
                    sink.write(this.buffer, size);
                }
            } catch (Throwable e) {
                thrown = e;
            }
            try {
                sink.close();
            } catch (Throwable th) {
                // The first failure wins; a close failure is dropped when the write already
                // failed.
                if (thrown == null) {
                    thrown = th;
                }
            }
            // Marked closed before rethrowing, so a second close call never retries the write or
            // the sink close.
            this.closed = true;
            if (thrown != null) {
                throw sneakyThrow(thrown);
            }
        }
    }

    @Override
    public Timeout timeout() {
        // Timeouts are the wrapped sink's own; this class adds none.
        return this.sink.timeout();
    }

    @Override
    public void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Unlike emitCompleteSegments, this sends the whole buffer, partial segment included,
        // before flushing the sink.
        if (this.buffer.size > 0) {
            Sink sink2 = this.sink;
            Buffer2 buffer2 = this.buffer;
            sink2.write(buffer2, buffer2.size);
        }
        this.sink.flush();
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ')';
    }

    /**
     * Writes the first i bytes of bArr, starting at index 0.
     */
    @Override
    public BufferedSink writeBytes(int i, byte[] bArr) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(bArr, 0, i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public int write(ByteBuffer source) {
        Checks.checkNotNull("source", source);
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the number of bytes the buffer reports taking from source.
        int result = this.buffer.write(source);
        emitCompleteSegments();
        return result;
    }

    @Override
    public BufferedSink writeByte(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByte(i);
        // writeByte, writeInt, writeShort, writeUtf8 and write(byte[]) return what
        // emitCompleteSegments returns, which is this same object.
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeShort(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeShort(i);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeUtf8(String str) {
        Checks.checkNotNull("string", str);
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8(str);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink write(byte[] bArr) {
        Checks.checkNotNull("source", bArr);
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeAll(bArr);
        return emitCompleteSegments();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
