/*
 * Mutable fields for one media item's timeline, read and written directly by other classes.
 * scheduleUpdate only raises updatePending; this class never calls the listener itself.
 */
package app.core;

/**
 * What a progressive media source knows of its single-item timeline: duration, whether it can
 * seek or is live, the seek map waiting to be applied and the listener told about changes.
 */
public final class TimelineData {
    public Object timeline;
    public WrapperContext pendingSeekMap;
    public long durationUs;
    public boolean isDynamic;
    public boolean seekable;
    public int playbackState;
    public boolean attached;
    public Listener listener;
    public boolean updatePending;

    /** Told when the duration, seek map or liveness changes. */
    public interface Listener {
        void notifyChanged(long durationUs, WrapperContext seekMap, boolean isDynamic);
    }

    /** Marks the change to be told to the listener once it is attached. */
    public void scheduleUpdate() {
        // Repeated calls leave a single pending flag, not a count.
        updatePending = true;
    }
}
