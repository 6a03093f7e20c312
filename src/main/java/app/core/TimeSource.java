/*
 * Reads the current time by asking the clock it was built with.
 */
package app.core;

/**
 * The time as a component reads it, from its clock.
 */
public final class TimeSource {
    public static TimeSource instance;

    public final Clock clock;

    public TimeSource(Clock clock) {
        this.clock = clock;
    }

    public long now() {
        return clock.now();
    }
}
