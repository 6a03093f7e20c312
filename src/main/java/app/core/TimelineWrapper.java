/*
 * Seek map that delegates to its base context but reports the duration stored in its TimelineData.
 */
package app.core;

public final class TimelineWrapper extends DelegatingSeekMap {
    public final TimelineData timeline;

    public TimelineWrapper(TimelineData timeline, WrapperContext context) {
        super(context);
        this.timeline = timeline;
    }

    @Override
    public final long getDurationUs() {
        // The duration is read from the timeline on every call.
        return this.timeline.durationUs;
    }
}
