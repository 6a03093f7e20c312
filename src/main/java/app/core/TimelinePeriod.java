/*
 * Mutable record of one period's uid, duration and window offset. Its fields are set directly, and
 * isNested always answers false.
 */
package app.core;

/** A period of a timeline: its uid, its duration and its offset in its window. */
public final class TimelinePeriod {

    public Object uid;

    public long durationUs;

    /** Where the period starts in its window, in microseconds. */
    public long offsetUs;

    /**
     * Whether the period is nested in another (an inserted ad); the app's timelines hold only
     * their own clips, so never.
     */
    public boolean isNested() {
        return false;
    }
}
