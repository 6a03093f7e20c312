/*
 * An immutable empty-list singleton reached through three alias fields that all point at the same
 * object; the mutators inherited from AbstractList throw UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The shared empty list: a list of nothing that any caller may hand out for "no items".
 */
public final class DefaultTextFlag extends AbstractList implements RandomAccess, Serializable {
    public static final DefaultTextFlag INSTANCE = new DefaultTextFlag();
    public static final DefaultTextFlag EMPTY = INSTANCE;
    public static final DefaultTextFlag DEFAULT = INSTANCE;

    private DefaultTextFlag() {
    }

    @Override
    public Object get(int index) {
        // Every index is out of range in an empty list, so get always throws and names the index
        // that was asked for.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
