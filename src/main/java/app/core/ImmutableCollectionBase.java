/*
 * Adds to AbstractCollection a walk that copies the elements into an array, and leaves subclasses
 * to supply a fixed-list view.
 */
package app.core;

import java.util.AbstractCollection;

/**
 * The base of the fixed collections: it can copy its elements into an array and give itself as a
 * fixed list. Adding throws UnsupportedOperationException, as in AbstractCollection.
 */
public abstract class ImmutableCollectionBase extends AbstractCollection {

    /** Copies the elements into target from index 0 and returns how many were copied. */
    public int copyInto(Object[] target) {
        // The target must have room for every element from index 0; a shorter array throws
        // ArrayIndexOutOfBoundsException after it has been partly filled. For three elements this
        // returns 3.
        int i = 0;
        for (Object element : this) {
            target[i++] = element;
        }
        return i;
    }

    /** This collection as a fixed list. */
    public abstract ImmutableList3 asImmutableList();
}
