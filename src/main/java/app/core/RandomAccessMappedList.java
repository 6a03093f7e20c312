/*
 * Presents another list through a mapping: get maps the source element on every read, and size
 * follows the source, so changes to the source show at once.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A live view of a random-access list with each element passed through the mapper when read.
 */
public final class RandomAccessMappedList extends AbstractList implements RandomAccess {
    public final List source;
    public final ElementMapper mapper;

    public RandomAccessMappedList(List source, ElementMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object get(int index) {
        // Nothing is cached, so mapper runs on every get, even twice for the same index; index
        // errors come from source.get.
        return mapper.apply(source.get(index));
    }

    @Override
    public int size() {
        return source.size();
    }
}
