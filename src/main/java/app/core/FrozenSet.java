/*
 * The base for a set fixed once it is made. Subclasses supply size, the iterator and the list,
 * array-copy and partial-view helpers, while AbstractSet builds contains, equality and hashing
 * from these.
 */
package app.core;

import java.util.AbstractSet;

/**
 * A set that cannot change after it is made. Subclasses give its elements; the changing
 * operations of {@link AbstractSet} throw, as its iterator cannot remove.
 */
public abstract class FrozenSet extends AbstractSet {

    /** The elements as an unchangeable list, in iteration order. */
    public abstract Collectors asImmutableList();

    /** Copies the elements into array from index n on; returns the next free index. */
    public abstract int copyIntoArray(Object[] array, int n);

    /** Whether the set is a view over part of a larger structure. */
    public abstract boolean isPartialView();

    @Override
    public abstract ElementIterator iterator();
}
