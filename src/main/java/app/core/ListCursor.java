/*
 * Walks a list forward from a start index and reads each item by get.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A read-only cursor over a list, from a start index; EMPTY is the cursor of a list with no items.
 */
public final class ListCursor implements Iterator {
    /**
     * One shared empty cursor; since the empty list never grows, hasNext on it is always false.
     */
    public static final ListCursor EMPTY = new ListCursor(java.util.Collections.emptyList(), 0);

    public final List items;
    public int index;

    public ListCursor(List items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        // The size is read on every call, so items added to the list after the cursor was made are
        // still visited.
        return index < items.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The item at the current index is returned and the index then moves on by one; remove is
        // not overridden, so it throws UnsupportedOperationException.
        return items.get(index++);
    }
}
