/*
 * Wraps a listener that reports whether data collection is on, so the subscriber can be asked
 * before session news is passed to it.
 */
package app.core;

/**
 * A subscriber to session changes (a crash reporter, for one): it is told of sessions only while
 * its listener is enabled, that is while data collection is on.
 */
public final class SessionSubscriber {
    public final Listener listener;

    public SessionSubscriber(Listener listener) {
        this.listener = listener;
    }

    /** Says whether the subscriber collects data now. */
    public interface Listener {
        boolean isEnabled();
    }
}
