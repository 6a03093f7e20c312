/*
 * Wraps a source and passes reads and close on to the parent delegate, with the mode fixed by the
 * constructor deciding the extra work. Mode 0 stores a failing read's exception in the delegate
 * field. Mode 2 records an IOException in the error holder. Mode 1 closes the owner's inner source
 * before closing itself. Every read failure is rethrown as the same object, without
 * checked-exception declarations.
 */
package app.core;

import java.io.IOException;

public final class ForwardingSource extends SourceDelegate {
    public Object delegate;
    public final int mode;

    public ForwardingSource(Source source) {
        super(source);
        mode = 0;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            switch (mode) {
                case 2: {
                    try {
                        // lets the IOException catch below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        return super.read(sink, byteCount);
                    } catch (IOException e) {
                        ((ErrorHolder) delegate).lastError = e;
                        throw e;
                    }
                }
                case 0: {
                    try {
                        return super.read(sink, byteCount);
                    } catch (Exception e) {
                        delegate = e;
                        throw e;
                    }
                }
                default:
                    return super.read(sink, byteCount);
            }
        } catch (Throwable th) {
            // The generic helper lets any caught Throwable, checked or not, leave read even though
            // read declares no IOException.
            throw ForwardingSource.rethrowUnchecked(th);
        }
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            // The owner's inner source is closed first; if that throws, super.close is not
            // reached.
            case 1:
                ((SourceOwner) delegate).inner.close();
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    public ForwardingSource(ErrorHolder errorHolder, ChunkSource chunkSource) {
        super(chunkSource);
        mode = 2;
        delegate = errorHolder;
    }

    public ForwardingSource(Source source, SourceOwner owner) {
        super(source);
        mode = 1;
        delegate = owner;
    }

    /**
     * Casting to the inferred type T makes the throw compile unchecked; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
