/*
 * Holds a target-id counter, a Persistence with one SequenceTracker, and a TargetStore. Every
 * allocator owns fresh instances of all three.
 */
package app.core;

/** Gives new query targets their ids (stepping by 2) and records them. */
public class TargetAllocator {
    public final IntHolder targetIdGenerator = new IntHolder();
    public final Persistence persistence = new Persistence();
    public final TargetStore targetCache = new TargetStore();

    /** The store's sequence numbers. */
    public static final class Persistence {
        private final SequenceTracker tracker = new SequenceTracker();

        public SequenceTracker getSequenceTracker() {
            // Returns the same tracker on every call, so writes to its sequenceNumber are seen by
            // all holders.
            return tracker;
        }
    }

    /** Counts the store's writes. */
    public static final class SequenceTracker {
        public long sequenceNumber;

        public long currentSequenceNumber() {
            // Reads the field, which starts at 0 and changes only by direct assignment.
            return sequenceNumber;
        }
    }
}
