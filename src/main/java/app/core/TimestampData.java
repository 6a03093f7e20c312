/*
 * Immutable pair of creation and modification times, fixed at construction; as a metadata entry it
 * adds no behaviour.
 */
package app.core;

/**
 * When a video was made and last changed, in seconds since 1904-01-01 (the MP4 epoch).
 */
public final class TimestampData implements MetadataEntry {
    public final long creationTimestampSeconds;
    public final long modificationTimestampSeconds;

    public TimestampData(long creationTimestampSeconds, long modificationTimestampSeconds) {
        this.creationTimestampSeconds = creationTimestampSeconds;
        this.modificationTimestampSeconds = modificationTimestampSeconds;
    }
}
