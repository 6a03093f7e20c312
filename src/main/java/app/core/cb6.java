package app.core;

/**
 * Keeps the latest value of a flow: collecting {@code d} hands each value to an {@link rf}, which
 * stores it in {@code latest}.
 */
public final class cb6 {
    public final UpstreamFlow d;
    /** The value the flow gave last, null before the first. */
    public volatile Object latest;

    public cb6(UpstreamFlow d) {
        this.d = d;
    }
}
