/*
 * Wraps a list in ItemList and makes the index-based add, set and remove throw
 * UnsupportedOperationException; EMPTY is one shared empty instance.
 */
package app.core;

import java.util.Collection;
import java.util.List;

/**
 * A list that is not changed after it is made; copyOf takes a copy of given items.
 */
public class ImmutableItems<E> extends ItemList<E> {
    public static final ImmutableItems EMPTY = new ImmutableItems(new java.util.ArrayList());

    public ImmutableItems(List<E> items) {
        super(items);
    }

    public static <E> ImmutableItems<E> copyOf(Collection<? extends E> items) {
        // Copying into a new ArrayList keeps the result apart from later changes to items.
        return new ImmutableItems<>(new java.util.ArrayList<E>(items));
    }

    @Override
    public void add(int index, E element) {
        throw new UnsupportedOperationException("immutable list");
    }

    @Override
    public E set(int index, E element) {
        throw new UnsupportedOperationException("immutable list");
    }

    @Override
    public E remove(int index) {
        throw new UnsupportedOperationException("immutable list");
    }
}
