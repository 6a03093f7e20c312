/*
 * Immutable record of one target's stored metadata; the constructor sets every field once and
 * validates none of them.
 */
package app.core;

/**
 * What the local store knows of one query target: the target, its id, the sequence number of
 * its last use, its purpose, the snapshot versions, the resume token and the expected count.
 */
public final class QueryTargetInfo {
    public final Object target;
    public final int targetId;
    public final long sequenceNumber;
    public final Object purpose;
    public final VersionStamp snapshotVersion;
    public final VersionStamp lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    /**
     * Boxed, so it can be null where no expected count is known.
     */
    public final Integer expectedCount;

    public QueryTargetInfo(Object target, int targetId, long sequenceNumber, Object purpose, VersionStamp snapshotVersion,
                           VersionStamp lastLimboFreeSnapshotVersion, ByteString resumeToken, Integer expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
