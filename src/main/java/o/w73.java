package o;

import java.io.InterruptedIOException;

public final class w73 implements yg6 {
    public boolean       H;
    public final z73     I;
    public final boolean x;
    public final ih0     y;

    public w73(final z73 stream, final boolean finished) {
        super();
        this.I = stream;
        this.x = finished;
        this.y = new ih0();
    }

    @Override
    public final void L(final ih0 source, final long byteCount) {
        ee3.o("source", source);
        final ih0 buffer = this.y;
        buffer.L(source, byteCount);

        // Partial chunks below 16384 bytes stay buffered until a further write, flush or close.
        while (buffer.y >= 16384L) {
            this.b(false);
        }
    }

    public final void b(final boolean outFinishedOnLastFrame) {
        try {
            final z73 stream = this.I;
            long bytesToWrite;
            boolean outFinished;
            synchronized (stream) {
                stream.l.h();

                try {
                    // Blocks while e has reached f, neither x nor H is set, and I.f() returns 0.
                    while (stream.e >= stream.f &&
                            !this.x &&
                            !this.H &&
                            stream.f() == 0) {
                        try {
                            stream.wait(); // Wait until more bytes may be written
                        } catch (final InterruptedException e) {

                            // Restore the interrupted status.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    stream.l.k();
                }
                stream.b();

                // Room is f minus e, capped by what is buffered. With f=100, e=40 and 200 bytes
                // buffered, 60 are sent and e becomes 100. The finished flag is passed only when
                // this piece empties the buffer.
                bytesToWrite = Math.min(stream.f - stream.e, this.y.y);
                stream.e = stream.e + bytesToWrite;
                outFinished = outFinishedOnLastFrame && bytesToWrite == this.y.y;
            }

            this.I.l.h();

            try {
                final z73 res = this.I;
                res.b.s(res.a, outFinished, this.y, bytesToWrite);
            } finally {
                this.I.l.k();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        final z73 stream = this.I;
        final boolean streamClear;
        synchronized (stream) {
            if (this.H) {
                return;
            }
            streamClear = (stream.f() == 0);
        }
        final z73 current = this.I;
        // When bytes are left, each piece goes out through b(true), so the last one carries the
        // finished flag. When nothing is buffered, an empty finished call is made only if I.f()
        // returned 0.
        if (!current.j.x) {
            if (this.y.y > 0L) {
                while (this.y.y > 0L) {
                    this.b(true);
                }
            } else if (streamClear) {
                current.b.s(current.a, true, null, 0L);
            }
        }
        synchronized (this.I) {
            this.H = true;
        }
        this.I.b.b0.flush();
        this.I.a();
    }

    @Override
    public final f97 d() {
        return this.I.l;
    }

    @Override
    public final void flush() {
        final z73 res = this.I;
        synchronized (res) {
            res.b();
        }
        while (this.y.y > 0L) {
            this.b(false);
            this.I.b.b0.flush();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
