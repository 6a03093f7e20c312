/*
 * Metadata entry that holds slow-motion segments, validated as non-overlapping when constructed.
 * Equality, hashing and text all delegate to the segment list.
 */
package app.core;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {

    public final ArrayList segments;

    public SlowMotionSegments(ArrayList segmentList) {
        this.segments = segmentList;
        // Segments must not overlap.
        boolean overlapping = false;
        // Each start is compared with the previous end in list order, so segments must also be
        // sorted by time. For example, [0,100] then [100,200] passes because touching ends are
        // allowed, while [0,100] then [50,80] fails. An empty list passes.
        if (!segmentList.isEmpty()) {
            long previousEnd = ((SlowMotionSegment) segmentList.get(0)).endTimeMs;
            int i = 1;
            while (i < segmentList.size()) {
                if (((SlowMotionSegment) segmentList.get(i)).startTimeMs >= previousEnd) {
                    previousEnd = ((SlowMotionSegment) segmentList.get(i)).endTimeMs;
                    i++;
                } else {
                    overlapping = true;
                    break;
                }
            }
        }
        // Any overlap found makes Conditions.checkArgument reject the list.
        Conditions.checkArgument(!overlapping);
    }

    @Override
    public final void apply(MetadataBuilder builder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof.
        if (obj == null || SlowMotionSegments.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionSegments) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=".concat(this.segments.toString());
    }
}
