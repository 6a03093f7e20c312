package app.core;

/** A period of a timeline: its uid, its duration and its offset in its window. */
public final class TimelinePeriod {

    public Object uid;

    public long durationUs;

    /** Where the period starts in its window, in microseconds. */
    public long offsetUs;
}
