/*
 * In-memory map of target records by id, with counters kept alongside.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** The targets that are listened to, with the highest id and sequence number seen. */
public class TargetStore {
    public final Map<Integer, TargetRecord> targets = new HashMap<>();
    /**
     * addTarget does not update the highest id, highest sequence number or count; callers set
     * them.
     */
    public int highestTargetId;
    public long highestSequenceNumber;
    public long targetCount;
    public int persistCount;

    public void addTarget(TargetRecord record) {
        // A record with an id already present replaces the old one.
        targets.put(record.targetId, record);
    }

    /** Saves the counters; they live in memory here. */
    public void persist() {
        // Only counts the calls; nothing is written elsewhere.
        persistCount++;
    }
}
