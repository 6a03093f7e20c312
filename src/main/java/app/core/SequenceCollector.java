/*
 * Keeps a bounded max-heap through the reversed comparator: add fills it up to maxElements, then
 * swaps the largest out for any smaller number.
 */
package app.core;

import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Keeps the smallest sequence numbers seen, at most maxElements of them; the head of its queue is
 * the largest of those kept, the bound up to which entries are collected.
 */
public final class SequenceCollector {
    public final int maxElements;
    public final int kind;
    public final Object queue = new PriorityQueue<Long>(11, Collections.reverseOrder());

    public SequenceCollector(int maxElements, int kind) {
        this.maxElements = maxElements;
        this.kind = kind;
    }

    public void add(long sequenceNumber) {
        PriorityQueue<Long> kept = (PriorityQueue<Long>) queue;
        if (kept.size() < maxElements) {
            kept.add(sequenceNumber);
        } else if (sequenceNumber < kept.peek()) {
            kept.poll();
            kept.add(sequenceNumber);
        }
    }
}
