/*
 * Makes sets persistent by copying: insert and erase build a fresh TreeSet from the current one,
 * so each change costs a full copy and older sets stay valid for anyone still holding them. The
 * copy constructor used takes a SortedSet, so every copy keeps the original comparator and the
 * same order.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * An immutable sorted set: insert and erase give a new set and leave this one as it was. With
 * no comparator the elements order naturally.
 */
public final class SortedKeySet implements Iterable {
    /**
     * Passed on to every derived set; a null comparator gives the TreeSet natural ordering.
     */
    private final Comparator comparator;
    private final TreeSet elements;

    public SortedKeySet(Comparator comparator) {
        this(comparator, new TreeSet(comparator));
    }

    private SortedKeySet(Comparator comparator, TreeSet elements) {
        this.comparator = comparator;
        this.elements = elements;
    }

    /** A set that holds this set's elements and the given one. */
    public SortedKeySet insert(Object element) {
        // Adding an element the set already holds still copies, giving a new instance equal to
        // this one.
        TreeSet copy = new TreeSet(elements);
        copy.add(element);
        return new SortedKeySet(comparator, copy);
    }

    /** A set that holds this set's elements without the given one. */
    public SortedKeySet erase(Object element) {
        // Returning this for a missing element saves a copy, so erasing something absent gives
        // back the very same instance.
        if (!elements.contains(element)) {
            return this;
        }
        TreeSet copy = new TreeSet(elements);
        copy.remove(element);
        return new SortedKeySet(comparator, copy);
    }

    /** Iterates the elements in order; the iterator is a KeyIterator over them. */
    @Override
    public Iterator iterator() {
        // The unmodifiable view stops a caller's iterator remove from changing this set, which
        // derived sets may still be reading.
        return new KeyIterator(Collections.unmodifiableSet(elements).iterator());
    }
}
