/*
 * Every kind other than 0 treats the value as a boxed Long; a value of the wrong type fails with
 * ClassCastException.
 */
package app.core;

/**
 * Hands sequence numbers to a collector: kind 0 takes them from stored targets, kind 1 takes
 * them as they are (the sequence numbers of orphaned documents).
 */
public final class SequenceVisitor {
    public final int kind;
    public final SequenceCollector collector;

    public SequenceVisitor(int kind, SequenceCollector collector) {
        this.kind = kind;
        this.collector = collector;
    }

    public void accept(Object value) {
        if (kind == 0) {
            collector.add(((TargetCache.Target) value).sequenceNumber);
        } else {
            collector.add((Long) value);
        }
    }
}
