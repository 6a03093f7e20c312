/*
 * Wraps one integer track type code so it can be passed around as an object; the value never
 * changes.
 */
package app.core;

/**
 * One media track type (a media3 C.TRACK_TYPE_* value), as listed when a transformer is told
 * which tracks to keep.
 */
public final class TrackType {
    public final int value;

    public TrackType(int value) {
        this.value = value;
    }
}
