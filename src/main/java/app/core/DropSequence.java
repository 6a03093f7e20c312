package app.core;

import java.util.Iterator;

/** A sequence that skips the first {@code count} values of the underlying sequence and then
 * emits the rest. */
public final class DropSequence implements ValueSequence, SkippableSequence {
    public final ValueSequence sequence;
    public final int count;

    public DropSequence(ValueSequence sequence, int count) {
        Checks.checkParameter("sequence", sequence);
        this.sequence = sequence;
        this.count = count;
        // A count of 0 is allowed and drops nothing.
        if (!(count >= 0)) throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
    }

    @Override
    public final ValueSequence drop(int n) {
        int newCount = count + n;
        // On overflow, wrap this sequence instead of merging the counts.
        if (newCount < 0) {
            // Example: count Integer.MAX_VALUE plus n 1 gives a negative sum, so the two drops are
            // kept as nested layers.
            return new DropSequence(this, n);
        }
        return new DropSequence(sequence, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new ListIteratorImpl(this);
    }

}
