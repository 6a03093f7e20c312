/*
 * Read-only List base whose equality, hashing and searches are all computed by walking iterators
 * over this list and comparing with Checks.areEqual. The four index-based mutators throw
 * UnsupportedOperationException, and iteration, list iteration and sub-lists are delegated to
 * ReadOnlyIterator, ReadOnlyListIterator and SubList.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractCollection2 implements List {
    public ReadOnlyList() {
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Any List, of any class, is equal when it has the same size and pairwise equal elements in
     * order.
     */
    @Override // java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection other = (Collection) obj;
        if (size() == other.size()) {
            Iterator otherIterator = other.iterator();
            Iterator it = iterator();
            // Stops at the first unequal pair (false) or when this iterator runs out (true); equal
            // sizes let the other iterator advance in step without running out first.
            do {
                if (!it.hasNext()) {
                    return true;
                }
            } while (Checks.areEqual(it.next(), otherIterator.next()));
        }
        return false;
    }

    @Override // java.util.Collection
    public final int hashCode() {
        // Same formula as List.hashCode: start at 1, then multiply by 31 and add each element's
        // hash, null as 0; e.g. [1, 2] gives (1*31+1)*31+2 = 994.
        Iterator it = iterator();
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        // Linear scan from the front; the first match's position is returned, or -1 when nothing
        // matches.
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            if (Checks.areEqual(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override // java.util.List
    public int lastIndexOf(Object element) {
        // Walks backward from the end; right after previous() returns the match, nextIndex()
        // equals that element's index.
        ListIterator it = listIterator(size());
        while (it.hasPrevious()) {
            if (Checks.areEqual(it.previous(), element)) {
                return it.nextIndex();
            }
        }
        return -1;
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public List subList(int i, int i2) {
        return new SubList(this, i, i2);
    }

    @Override // java.util.List
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    public ReadOnlyList(int i) {
    }
}
