/*
 * Gives iterators a shared base in which remove always throws. Byte iterators override nextByte
 * and inherit a next that boxes the byte; other iterators must override next, or it fails through
 * nextByte.
 */
package app.core;

import java.util.Iterator;

/**
 * An iterator that cannot remove. The byte iterators (over byte strings and their chunks) give
 * their elements through {@link #nextByte()}, which {@link #next()} boxes; the other iterators
 * override {@link #next()} itself.
 */
public abstract class ElementIterator<E> implements Iterator<E> {
    /** The kind the subclass passed up; kept as given. */
    public final int kind;

    /**
     * The constructor with no arguments uses kind 0.
     */
    public ElementIterator() {
        this(0);
    }

    public ElementIterator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E next() {
        // An iterator that overrides neither method throws UnsupportedOperationException here,
        // from nextByte.
        return (E) Byte.valueOf(nextByte());
    }

    /** The next byte, for the iterators over bytes. */
    public byte nextByte() {
        throw new UnsupportedOperationException("not an iterator over bytes");
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
