/*
 * Takes the sequence's iterator once when built, so it walks a single pass; remove keeps
 * Iterator's default, which throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

/**
 * Walks the values of a sequence.
 */
public final class SequenceIterator implements Iterator {
    private final Iterator inner;

    public SequenceIterator(kotlin.sequences.Sequence sequence) {
        this.inner = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public Object next() {
        return inner.next();
    }
}
