/*
 * Holds a set of rollout assignments as a value. Two states are equal exactly when their sets are
 * equal, and the hash is the set hash XOR 1000003. Because both depend only on the set, they stay
 * consistent with each other.
 */
package app.core;

import java.util.HashSet;

public final class RolloutsState2 {
    public final HashSet rolloutAssignments;

    public RolloutsState2(HashSet hashSet) {
        this.rolloutAssignments = hashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsState2) {
            return this.rolloutAssignments.equals(((RolloutsState2) obj).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
