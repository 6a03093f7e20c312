/*
 * A read-only live view of the elements present in both backing sets; a later change to either set
 * shows up here. Every mutator throws UnsupportedOperationException. Queries go to both sets, and
 * iteration is done by IntersectionIterator. Nothing is cached, so size and equals recompute on
 * each call.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends AbstractSet {
    public final Set setA;
    public final Set setB;

    public IntersectionSet(Set setA, Set setB) {
        this.setA = setA;
        this.setB = setB;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Gives an upper bound, not the exact size, because an intersection cannot exceed its smaller
     * operand. Nested views recurse instead of counting. With A of size 5 and B a view over sets
     * of 3 and 7, the result is min(5, 3) = 3.
     */
    public final int minSize() {
        Set set = this.setA;
        int sizeA = set instanceof IntersectionSet ? ((IntersectionSet) set).minSize() : set.size();
        Set set2 = this.setB;
        return Math.min(sizeA, set2 instanceof IntersectionSet ? ((IntersectionSet) set2).minSize() : set2.size());
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object element) {
        return this.setA.contains(element) && this.setB.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return this.setA.containsAll(elements) && this.setB.containsAll(elements);
    }

    /**
     * Equal when every element of this view is in the other set and both hold the same number of
     * elements.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Set) {
            Set otherSet = (Set) other;
            // For another view, otherSize is only its minSize bound, so the count check below is
            // needed.
            int otherSize = otherSet instanceof IntersectionSet ? ((IntersectionSet) otherSet).minSize() : otherSet.size();
            // Quick reject: if this bound is smaller than a plain set's size, the sets cannot be
            // equal. A bound of 2 against a set of size 3 returns false.
            if (otherSize >= 0 && minSize() >= (otherSet instanceof IntersectionSet ? 0 : otherSet.size())) {
                int matchCount = 0;
                Iterator iterator = new IntersectionIterator(this, this.setA, this.setB);
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    try {
                        if (!otherSet.contains(element)) {
                            return false;
                        }
                        matchCount++;
                    } catch (NullPointerException e) {
                        return false;
                    } catch (ClassCastException e2) {
                        return false;
                    }
                }
                // When the counts differ, the other set's elements are counted, stopping once they
                // exceed matchCount. A view with bound 4 but only 2 real elements, matched 2,
                // counts 1 and 2 and returns true.
                if (matchCount != otherSize) {
                    if (matchCount < (otherSet instanceof IntersectionSet ? 0 : otherSet.size())) {
                        return false;
                    }
                    int otherItemCount = 0;
                    Iterator otherIterator = otherSet.iterator();
                    while (true) {
                        if (!otherIterator.hasNext()) {
                            break;
                        }
                        otherIterator.next();
                        otherItemCount = otherItemCount + 1;
                        if (otherItemCount > matchCount) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when the sets share no element, so no full count is needed.
        return Collections.disjoint(this.setB, this.setA);
    }

    @Override
    public final Iterator iterator() {
        return new IntersectionIterator(this, this.setA, this.setB);
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Walks setA and probes setB for each element, so the cost grows with setA's size on every
     * call.
     */
    @Override
    public final int size() {
        int count = 0;
        Iterator it = this.setA.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            boolean contains = this.setB.contains(next);
            if (contains) {
                count++;
            }
        }
        return count;
    }
}
