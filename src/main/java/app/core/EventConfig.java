/*
 * Holds an immutable on/off switch and sampling rate for events.
 */
package app.core;

/** How the events of an {@link EventBuilder} are handled: whether they are sent, and at what rate. */
public final class EventConfig {
    public final boolean enabled;
    /**
     * Not range-checked here; any double is accepted.
     */
    public final double samplingRate;

    public EventConfig(boolean enabled, double samplingRate) {
        this.enabled = enabled;
        this.samplingRate = samplingRate;
    }
}
