/*
 * Forwards duration, seekability and seek-point lookups to the wrapped delegate unchanged;
 * subclasses may override the duration and seek-point calls, but isSeekable is final.
 */
package app.core;

public abstract class ForwardingSeekMap implements WrapperContext {
    public final WrapperContext delegate;

    public ForwardingSeekMap(WrapperContext wrapperContext) {
        this.delegate = wrapperContext;
    }

    @Override
    public long getDurationUs() {
        return this.delegate.getDurationUs();
    }

    @Override
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }

    @Override
    public Interval getSeekPoints(long j) {
        return this.delegate.getSeekPoints(j);
    }
}
