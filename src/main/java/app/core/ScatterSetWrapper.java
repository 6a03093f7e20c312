/*
 * Adapts a HashSlotSet to java.util.Set. Queries such as contains, size, isEmpty, equals, hashCode
 * and toString read the backing field, while add, remove, clear and the bulk methods write through
 * mutableSet. The constructor puts the same set in both fields, so later reads see every write.
 * Each bulk change reports success by comparing the set's size before and after. retainAll walks
 * the set's slot metadata directly so it can remove entries in place.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ScatterSetWrapper implements MutableSetMarker, Set, CollectionMarker {
    public final HashSlotSet backing;
    public final HashSlotSet mutableSet;

    public ScatterSetWrapper(HashSlotSet set) {
        this.backing = set;
        this.mutableSet = set;
    }

    @Override  // java.util.Set
    public final boolean add(Object element) {
        return this.mutableSet.add(element);
    }

    @Override  // java.util.Set
    public final boolean addAll(Collection elements) {
        // Inserts every element and returns true only if the size changed. For example, adding [a,
        // b] to a set holding a takes the size from 1 to 2 and returns true. Adding only elements
        // that are already present returns false.
        Checks.checkParameter("elements", elements);
        Iterable iterable = (Iterable)elements;
        HashSlotSet set = this.mutableSet;
        // getClass serves only to throw NullPointerException when the set is null, before anything
        // is read.
        set.getClass();
        int sizeBefore = set.size;
        for(Object element: iterable) {
            set.insert(element);
        }

        return sizeBefore != set.size;
    }

    @Override  // java.util.Set
    public final void clear() {
        this.mutableSet.clear();
    }

    @Override  // java.util.Set
    public final boolean contains(Object element) {
        return this.backing.contains(element);
    }

    @Override  // java.util.Set
    public final boolean containsAll(Collection elements) {
        Checks.checkParameter("elements", elements);
        for(Object element: elements) {
            if(!this.backing.contains(element)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers are equal only when both are exactly this class and Checks.areEqual accepts
        // their backing sets. hashCode uses the same backing set, so it stays consistent with
        // this.
        return this == other ? true : other != null && this.getClass() == other.getClass() && Checks.areEqual(this.backing, ((ScatterSetWrapper)other).backing);
    }

    @Override
    public final int hashCode() {
        return this.backing.hashCode();
    }

    @Override  // java.util.Set
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override  // java.util.Set
    public final Iterator iterator() {
        return new ScatterSetIterator(this);
    }

    @Override  // java.util.Set
    public final boolean remove(Object element) {
        return this.mutableSet.remove(element);
    }

    @Override  // java.util.Set
    public final boolean removeAll(Collection elements) {
        Checks.checkParameter("elements", elements);
        Iterable iterable = (Iterable)elements;
        HashSlotSet set = this.mutableSet;
        set.getClass();
        int sizeBefore = set.size;
        for(Object element: iterable) {
            set.removeElement(element);
        }

        return sizeBefore != set.size;
    }

    @Override  // java.util.Set
    public final boolean retainAll(Collection elements) {
        Checks.checkParameter("elements", elements);
        HashSlotSet set = this.mutableSet;
        set.getClass();
        // A slot's index is group * 8 plus its byte position in the metadata word; for example,
        // group 2, byte 3 is slot 19.
        Object[] slots = set.elements;
        int sizeBefore = set.size;
        long[] metadata = set.metadata;
        // lastGroup is two below the metadata length, so the final word is never read. A metadata
        // array of length 0 or 1 gives a negative lastGroup and skips the walk, so nothing is
        // removed.
        int lastGroup = metadata.length - 2;
        if(lastGroup >= 0) {
            int group = 0;
            // Each metadata word describes 8 slots; a byte below 0x80 marks an occupied slot.
            while(true) {
                long word = metadata[group];
                // Skips the whole word when every byte has its top bit set and its lowest bit
                // clear. A set top bit means the slot is not occupied, so such a word holds no
                // element to test.
                if((0x8080808080808080L & ~(word << 7) & word) != 0x8080808080808080L) {
                    // Gives 8 for every group before lastGroup and 7 for lastGroup itself. For
                    // example, with lastGroup 2: group 0 gives ~(-2) = 1, and 1 >>> 31 is 0, so 8;
                    // group 2 gives ~0 = -1, and -1 >>> 31 is 1, so 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 0x1F);
                    for(int slot = 0; slot < slotCount; ++slot) {
                        // An occupied slot whose element is not in the argument is removed at
                        // once. word is shifted right by 8 on each pass, so its low byte always
                        // belongs to the current slot.
                        if((word & 0xFFL) < 0x80L && !IterableHelpers.contains(elements, slots[(group << 3) + slot])) {
                            set.removeAt((group << 3) + slot);
                        }

                        word >>= 8;
                    }

                    // Only lastGroup yields fewer than 8 slots, so this ends the walk after the
                    // final group is processed.
                    if(slotCount != 8) {
                        break;
                    }
                }

                if(group == lastGroup) {
                    break;
                }

                ++group;
            }
        }

        return sizeBefore != set.size;
    }

    @Override  // java.util.Set
    public final int size() {
        return this.backing.size;
    }

    @Override
    public final Object[] toArray() {
        return Checks.collectionToArray(this);
    }

    @Override
    public final String toString() {
        return this.backing.toString();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Checks.checkParameter("array", array);
        return Checks.collectionToTypedArray(this, array);
    }
}
