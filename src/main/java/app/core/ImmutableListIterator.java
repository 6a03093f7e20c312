/*
 * Leaves the moves of ListIterator to subclasses and makes the three mutators throw; they are
 * final, so no subclass can turn changes back on.
 */
package app.core;

import java.util.ListIterator;

/**
 * A list iterator that cannot change its list: add, set and remove throw.
 */
public abstract class ImmutableListIterator implements ListIterator {

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
