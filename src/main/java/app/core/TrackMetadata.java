/*
 * An immutable value that holds five strings, any of which may be null, and compares them field by
 * field for equality and hashing.
 */
package app.core;

import java.util.Objects;

public final class TrackMetadata {
    public final String part1, part2, part3, part4, part5;

    public TrackMetadata(String part1, String part2, String part3, String part4, String part5) {
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackMetadata)) return false;
        TrackMetadata that = (TrackMetadata) o;
        // Objects.equals treats two nulls as equal, which matches the null-as-0 hashing below.
        return Objects.equals(part1, that.part1) && Objects.equals(part2, that.part2) && Objects.equals(part3, that.part3) && Objects.equals(part4, that.part4) && Objects.equals(part5, that.part5);
    }

    @Override
    public final int hashCode() {
        // Starts at 17 and folds in each part as 31 * result + hash, with null counting as 0; for
        // example, five null parts give 17 * 31^5 = 486695567.
        int result = 17;
        result = 31 * result + (part1 == null ? 0 : part1.hashCode());
        result = 31 * result + (part2 == null ? 0 : part2.hashCode());
        result = 31 * result + (part3 == null ? 0 : part3.hashCode());
        result = 31 * result + (part4 == null ? 0 : part4.hashCode());
        result = 31 * result + (part5 == null ? 0 : part5.hashCode());
        return result;
    }
}
