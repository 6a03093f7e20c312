/*
 * A read-only ListIterator over an ImmutableList3, moving a cursor that sits between elements. The
 * constructor checks the start index against the list size. next reads at the cursor and then
 * advances it, while previous steps back first and then reads. INSTANCE is only an alias for
 * ItemList.EMPTY and has nothing to do with any iterator's state.
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * A list iterator over a fixed list, from a given index; it cannot change the list. Also holds
 * {@link #INSTANCE}, the shared empty list that empty results return.
 */
public final class EmptyList extends ImmutableListIterator {
    /** The shared empty list. */
    public static final ItemList INSTANCE = ItemList.EMPTY;

    /**
     * Read again on every call, so hasNext always compares against the list's current size.
     */
    public final ImmutableList3 list;
    /**
     * Cursor from 0 up to the list size; the element that next returns sits at this index.
     */
    private int position;

    public EmptyList(ImmutableList3 list, int index) {
        // The start index is checked against the size before anything is stored.
        LoggerRegistry.checkPositionIndex(index, list.size());
        this.list = list;
        this.position = index;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: at position 0 this returns element 0 and leaves position at 1.
        return this.list.get(this.position++);
    }

    @Override
    public boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: at position 3 of a 3-element list this returns element 2 and leaves
        // position at 2.
        return this.list.get(--this.position);
    }

    @Override
    public int nextIndex() {
        return this.position;
    }

    @Override
    public int previousIndex() {
        // At the start this is -1, as the ListIterator contract requires.
        return this.position - 1;
    }
}
