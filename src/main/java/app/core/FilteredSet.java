/*
 * Presents a live, read-only set view computed from two backing sets. Mode 0 is their
 * intersection; any other mode is set minus the one element of other, which must then be a
 * SingletonSet. The constructor stores the given sets directly, so each query reads them afresh
 * and later changes show through. Iteration is delegated to FilteredIterator.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class FilteredSet extends AbstractSetView {
    public final int mode;
    public final Set set;
    /**
     * In any mode except 0, this is cast to SingletonSet, and its element is the one excluded.
     */
    public final Set other;

    public FilteredSet(Set set, Set other, int mode) {
        super(1);
        this.mode = mode;
        this.set = set;
        this.other = other;
    }

    @Override
    public final boolean contains(Object object) {
        switch (mode) {
            case 0:
                return set.contains(object) && other.contains(object);
            default:
                // Example: set {a, b} with other {b} holds only b in mode 0 and only a otherwise,
                // so size is 1 either way.
                return set.contains(object) && !((SingletonSet) other).element.equals(object);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (mode) {
            case 0:
                return set.containsAll(collection) && other.containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (mode) {
            case 0:
                // Empty exactly when the two sets share no element.
                return Collections.disjoint(other, set);
            default:
                // Empty when every element of set is the excluded one, which includes an empty
                // set.
                return ((SingletonSet) other).containsAll(set);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return new FilteredIterator(this);
            default:
                return new FilteredIterator(this, (byte) 0);
        }
    }

    /**
     * Counts by scanning the whole of set, so each call costs time in proportion to its size.
     */
    @Override
    public final int size() {
        switch (mode) {
            case 0: {
                int n = 0;
                for (Object object : set) {
                    if (other.contains(object)) {
                        ++n;
                    }
                }
                return n;
            }
            default: {
                int n = 0;
                for (Object object : set) {
                    if (!((SingletonSet) other).element.equals(object)) {
                        ++n;
                    }
                }
                return n;
            }
        }
    }
}
