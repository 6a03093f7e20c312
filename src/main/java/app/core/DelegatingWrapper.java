package app.core;

/**
 * A {@link BaseWrapper} over a {@link ProtoBase} that adds nothing of its own.
 */
public final class DelegatingWrapper extends BaseWrapper {
    /**
     * All behavior comes from BaseWrapper over the given base.
     */
    public DelegatingWrapper(ProtoBase base) {
        super(base);
    }
}
