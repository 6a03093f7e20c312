/*
 * Holds a flow and the last value collected from it. latest is volatile, so a reader on another
 * thread sees the newest write.
 */
package app.core;

/**
 * Keeps the latest value of a flow: collecting {@code d} hands each value to an {@link LatestValueCollector}, which
 * stores it in {@code latest}.
 */
public final class LatestValueHolder {
    /**
     * The flow whose values are collected into latest.
     */
    public final UpstreamFlow d;
    /** The value the flow gave last, null before the first. */
    public volatile Object latest;

    public LatestValueHolder(UpstreamFlow d) {
        this.d = d;
    }
}
