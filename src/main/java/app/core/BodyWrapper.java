/*
 * Request body that either holds a ByteString or wraps another SessionSource, each paired with a
 * ContentType; every override branches on mode to pick the matching cast.
 */
package app.core;

public final class BodyWrapper extends SessionSource {
    /**
     * 0 means payload is a ByteString and 1 means payload is a SessionSource. Every cast below
     * depends on this matching the constructor used.
     */
    public final int mode;

  
    
    public final Object payload;
    
    public BodyWrapper(ContentType source, ByteString payload) {
        this.mode = 0;
        this.source = source;
        this.payload = payload;
    }

    /**
     * The argument order is the reverse of the byte constructor; both constructors always set
     * source.
     */
    public BodyWrapper(SessionSource payload, ContentType source) {
        this.mode = 1;
        this.payload = payload;
        this.source = source;
    }

  
	public final ContentType source;

    @Override
    public final long getDurationMillis() {
        switch (this.mode) {
            case 0:
                // In mode 0 this reports the byte count, so a 12-byte payload gives 12.
                return ((ByteString) payload).size();
            default:
                return ((SessionSource) payload).getDurationMillis();
        }
    }

    @Override
    public final ContentType getMetadata() {
        // Both branches return the same field, so the wrapped source's own metadata is never
        // consulted.
        switch (this.mode) {
            case 0:
                return source;
            default:
                return source;
        }
    }

    @Override
    public final void writeTo(ByteSink sink) {
        switch (this.mode) {
            case 0:
                // The bytes go to the sink in one write; mode 1 instead lets the wrapped source
                // write itself.
                sink.write((ByteString) payload);
                return;
            default:
                ((SessionSource) payload).writeTo(sink);
                return;
        }
    }
}
