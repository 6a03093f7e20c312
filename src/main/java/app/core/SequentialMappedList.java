/*
 * Presents a mapped, read-through view: every read calls the mapper anew, removals reach the
 * source, and additions or replacements are refused.
 */
package app.core;

import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

/**
 * A live view of a sequential list with each element passed through the mapper when read; it
 * walks the source with its iterator.
 */
public final class SequentialMappedList extends AbstractSequentialList {
    public final List source;
    public final ElementMapper mapper;

    public SequentialMappedList(List source, ElementMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public ListIterator listIterator(int index) {
        // An index outside the source's range fails here, in the source's own listIterator.
        final ListIterator it = source.listIterator(index);
        return new ListIterator() {
            public boolean hasNext() { return it.hasNext(); }
            // The result is not cached, so reading an element twice calls the mapper twice.
            public Object next() { return mapper.apply(it.next()); }
            public boolean hasPrevious() { return it.hasPrevious(); }
            public Object previous() { return mapper.apply(it.previous()); }
            public int nextIndex() { return it.nextIndex(); }
            public int previousIndex() { return it.previousIndex(); }
            // Removal goes straight to the source list.
            public void remove() { it.remove(); }
            public void set(Object o) { throw new UnsupportedOperationException(); }
            public void add(Object o) { throw new UnsupportedOperationException(); }
        };
    }

    @Override
    public int size() {
        // Size is read from the source on each call, so the view follows changes to it.
        return source.size();
    }
}
