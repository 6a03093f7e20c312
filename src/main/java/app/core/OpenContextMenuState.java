/*
 * Value type for an open context menu that carries its position as one packed long offset;
 * equality, hashing and text all go through PackedOffset rather than the raw long.
 */
package app.core;

public final class OpenContextMenuState extends ContextMenuStatus {
    public final long offset;

    public OpenContextMenuState(long j) {
        this.offset = j;
        // After masking, rejects the one packed value that the message calls an unspecified
        // offset; that case must use the closed status instead.
        if ((j & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            Failures.failState("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OpenContextMenuState)) {
            return false;
        }
        return PackedOffset.offsetEquals(this.offset, ((OpenContextMenuState) obj).offset);
    }

    public final int hashCode() {
        return PackedOffset.offsetHashCode(this.offset);
    }

    public final String toString() {
        return "Open(offset=" + PackedOffset.offsetToString(this.offset) + ")";
    }
}
