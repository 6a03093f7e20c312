/*
 * An immutable record of one snap target. All five values are set at construction and never
 * change, so candidates can be gathered and compared without copying.
 */
package app.core;

/**
 * A place where a dragged element may snap: the static position, the offset that moves the
 * dragged edge onto it, the distance between them, the kind of match and its priority (lower wins).
 */
public final class SnapCandidate {
    public final float position;
    public final float offset;
    public final float distance;
    public final int type;
    public final int priority;

    public SnapCandidate(float position, float offset, float distance, int type, int priority) {
        this.position = position;
        this.offset = offset;
        this.distance = distance;
        this.type = type;
        this.priority = priority;
    }
}
