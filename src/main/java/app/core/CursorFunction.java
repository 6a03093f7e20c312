/*
 * Folds cursor rows of log source, reason number and count into the caller's map, keyed by log
 * source and then by drop reason, summing the counts. The filled map is wrapped in ClientMetrics
 * with the builder's list and namespace.
 */
package app.core;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the rows of a query into a result. Kind 17: the dropped-event counts (log source, reason
 * number, count) into {@link ClientMetrics}, with the metrics builder's namespace.
 */
public final class CursorFunction {
    public final SqliteEventStore store;
    public final Map counts;
    public final ValueHolder builder;
    public final int kind;

    public CursorFunction(SqliteEventStore store, Map counts, ValueHolder builder, int kind) {
        this.store = store;
        this.counts = counts;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reasonNumber = cursor.getInt(1);
            DropReason[] reasons = DropReason.values();
            // A reason number outside the enum's range maps to REASON_UNKNOWN: with five reasons,
            // for example, 7 and -1 both become REASON_UNKNOWN.
            DropReason reason = reasonNumber >= 0 && reasonNumber < reasons.length ? reasons[reasonNumber] : DropReason.REASON_UNKNOWN;
            long count = cursor.getLong(2);
            Map<DropReason, Long> perReason = (Map<DropReason, Long>) counts.get(logSource);
            if (perReason == null) {
                perReason = new HashMap<>();
                counts.put(logSource, perReason);
            }
            // Rows that repeat a source and reason are summed, so counts of 3 and then 4 give 7.
            perReason.merge(reason, count, Long::sum);
        }
        // The counts map passed in is filled in place before it reaches ClientMetrics, and
        // builder.second and builder.fourth supply the list and the namespace.
        return new ClientMetrics(counts, (java.util.List) builder.second, (String) builder.fourth);
    }
}
