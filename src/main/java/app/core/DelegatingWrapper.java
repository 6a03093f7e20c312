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

    /**
     * Passes the builder straight to BaseWrapper and adds no behavior of its own.
     */
    public DelegatingWrapper(BuilderBase builder) {
        super(builder);
    }
}

