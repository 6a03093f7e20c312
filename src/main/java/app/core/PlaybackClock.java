/*
 * Keeps a playback position that follows a target. update resolves the target from rawTarget, from
 * the clampTarget override or from the min and max bounds. When the target changes, update moves
 * the position there and clears the pending and anchor values. advance moves the position forward
 * by step, capped at maxBound.
 */
package app.core;

public final
class PlaybackClock {
    // Marker for a time value that has not been set.
    private static final long TIME_UNSET = -9223372036854775807L;

    public final long initialOffset;
    public final long step;

    public long rawTarget = TIME_UNSET;
    public long clampTarget = TIME_UNSET;
    public long minBound = TIME_UNSET;
    public long maxBound = TIME_UNSET;
    public float speed = 1f;

    public long pendingUpdate = TIME_UNSET;
    public long syncedTarget = TIME_UNSET;
    public long positionUs = TIME_UNSET;
    public long anchorA = TIME_UNSET;
    public long anchorB = TIME_UNSET;

    public PlaybackClock(long initialOffset, long step) {
        this.initialOffset = initialOffset;
        this.step = step;
    }

    public final void update() {
        long newTarget = rawTarget;

        if (newTarget != TIME_UNSET) {
            if (clampTarget != TIME_UNSET) {
                newTarget = clampTarget;
            } else {
                // Bounds apply only when there is no override; for example, raw 500 with min 1000
                // gives 1000, and raw 500 with max 300 gives 300.
                if (minBound != TIME_UNSET && newTarget < minBound) {
                    newTarget = minBound;
                }
                if (maxBound != TIME_UNSET && newTarget > maxBound) {
                    newTarget = maxBound;
                }
            }
        }

        // An unchanged target keeps the current position, so advances made since the last change
        // are kept.
        if (syncedTarget == newTarget) {
            return;
        }

        syncedTarget = newTarget;

        positionUs = syncedTarget;
        pendingUpdate = TIME_UNSET;
        anchorA = TIME_UNSET;
        anchorB = TIME_UNSET;
    }

    public final void advance() {
        // Nothing to advance until update has set a position.
        if (positionUs == TIME_UNSET) {
            return;
        }
        positionUs += step;
        if (maxBound != TIME_UNSET && positionUs > maxBound) {
            positionUs = maxBound;
        }
        pendingUpdate = TIME_UNSET;
    }

    public final long getPositionUs() {
        return positionUs;
    }
}
