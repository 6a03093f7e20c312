/*
 * Value object wrapping a list of rollout assignments; its equality, hash and string form are all
 * derived from that list alone.
 */
package app.core;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsStateBase) {
            return this.rolloutAssignments.equals(((RolloutsState) ((RolloutsStateBase) obj)).rolloutAssignments);
        }
        return false;
    }

    public final int hashCode() {
        // XOR with 1000003 keeps the hash a fixed function of the list's hash, so equal lists give
        // equal hashes.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
