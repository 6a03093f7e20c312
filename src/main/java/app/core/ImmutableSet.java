/*
 * Builds immutable hash sets by removing duplicates through an open-addressing table sized to keep
 * the load at or below 0.7. Inputs of zero or one element get the shared empty set or a
 * single-element set instead. construct packs the unique elements at the front of the array it is
 * given, so it overwrites that array, and it calls itself again with a smaller table when many
 * duplicates were dropped. equals uses the hash codes of hashed sets to reject quickly, and the
 * list view is built on first use and then cached.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends ImmutableObjectCollection implements Set {
    private static final int MAX_TABLE_SIZE = 1073741824;
    private static final double DESIRED_LOAD_FACTOR = 0.7d;
    /**
     * Equals 0.7 × MAX_TABLE_SIZE rounded down; any size at or above it gets the maximum table.
     */
    private static final int CUTOFF = 751619276;
    public static final int HASH_SEED;
    public transient ImmutableList2 asList;

    public static ImmutableSet of(Object element1, Object element2, Object element3, Object element4, Object element5, Object element6, Object... others) {
        // All six fixed arguments and the varargs are null-checked later in construct.
        int size = 6 + others.length;
        Object[] array = new Object[size];
        array[0] = element1;
        array[1] = element2;
        array[2] = element3;
        array[3] = element4;
        array[4] = element5;
        array[5] = element6;
        System.arraycopy(others, 0, array, 6, others.length);
        return construct(array, array.length);
    }

    /**
     * Reads only the first n entries of elements and rewrites them in place, so callers that must
     * keep their array pass a copy.
     */
    public static ImmutableSet construct(Object[] elements, int n) {
        if (n != 0) {
            if (n == 1) {
                Objects.requireNonNull(elements[0]);
                return new SingleElementSet(elements[0]);
            }
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hash = 0;
            int uniqueElements = 0;
            for (int i = 0; i < n; i++) {
                Object element = elements[i];
                // A null element fails here, with its index in the report.
                NullChecks.checkElementNotNull(i, element);
                int elementHash = element.hashCode();
                // open addressing with linear probing
                for (int distance = FileUtils.mixHash(elementHash); ; distance++) {
                    int index = distance & mask;
                    Object tableElement = table[index];
                    if (tableElement == null) {
                        // Writing at uniqueElements is safe because that index is never ahead of
                        // i, so no unread input is overwritten.
                        elements[uniqueElements] = element;
                        table[index] = element;
                        // Sums the hash codes of unique elements only, which is the hash code
                        // java.util.Set defines for a set.
                        hash += elementHash;
                        uniqueElements++;
                        break;
                    }
                    if (tableElement.equals(element)) {
                        break;
                    }
                }
            }
            // Clears the slots left behind by duplicates so the tail holds nulls.
            Arrays.fill(elements, uniqueElements, n, null);
            if (uniqueElements == 1) {
                Objects.requireNonNull(elements[0]);
                return new SingleElementSet(elements[0]);
            }
            int halfTableSize = tableSize / 2;
            // Example: n 100 gives a 256-slot table; if only 10 are unique, chooseTableSize(10) is
            // 16, which is below 128, so the set is built again with a table that fits.
            if (chooseTableSize(uniqueElements) < halfTableSize) {
                return construct(elements, uniqueElements);
            }
            // The array is trimmed when less than three quarters of it is used; with length 8 the
            // limit is 6, so 5 unique elements get copied.
            boolean shouldTrim = uniqueElements < (elements.length >> 1) + (elements.length >> 2);
            Object[] finalElements = shouldTrim ? Arrays.copyOf(elements, uniqueElements) : elements;
            return new HashedImmutableSet(hash, mask, uniqueElements, finalElements, table);
        }
        return HashedImmutableSet.EMPTY;
    }

    public static ImmutableSet ofArray(Object[] elements) {
        switch (elements.length) {
            case 0:
                return HashedImmutableSet.EMPTY;
            case 1:
                Object element = elements[0];
                return new SingleElementSet(element);
            default:
                // A clone is passed because construct rewrites the array it receives.
                return construct(
                    elements.clone(),
                    elements.length
                );
        }
    }

    public static SetBuilder builderWithExpectedSize(int expectedSize) {
        CoroutineLauncher.checkNonNegative(expectedSize, "expectedSize");
        SetBuilder builder = new SetBuilder(expectedSize);
        // The builder's table is pre-sized to the same capacity that construct would choose for
        // expectedSize.
        builder.hashTable = new Object[chooseTableSize(expectedSize)];
        return builder;
    }

    /**
     * Returns the smallest power of two, from twice the highest power of two below setSize upward,
     * whose 0.7 load fits setSize. Example: 100 gives highestOneBit(99) = 64, then 128 (89.6 <
     * 100), then 256. Sizes under 2 are raised to 2, which yields 4.
     */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < CUTOFF) {
            int tableSize = Integer.highestOneBit(setSize - 1);
            while (true) {
                tableSize <<= 1;
                if (tableSize * DESIRED_LOAD_FACTOR >= setSize) {
                    return tableSize;
                }
            }
        } else {
            // Fails with "collection too large" when setSize reaches MAX_TABLE_SIZE; otherwise the
            // table is capped at that size.
            StateChecks.check("collection too large", setSize < MAX_TABLE_SIZE);
            return MAX_TABLE_SIZE;
        }
    }

    public static ImmutableSet copyOf(Set set) {
        // An immutable set is returned as it is unless it is sorted or partial; those cases, and
        // every other set, are copied through construct.
        if ((set instanceof ImmutableSet) && !(set instanceof SortedSet) && !((ImmutableSet) set).isPartial()) {
            return (ImmutableSet) set;
        }
        Object[] array = set.toArray();
        return construct(array, array.length);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only when both sides are hashed sets do different hash codes prove them unequal; every
        // other case falls through to an element-wise comparison.
        if (object instanceof ImmutableSet && this instanceof HashedImmutableSet && (object instanceof HashedImmutableSet) && hashCode() != object.hashCode()) {
            return false;
        }
        return Log2.setEquals(this, object);
    }

    @Override
    public int hashCode() {
        return Log2.setHashCode(this);
    }

    @Override
    public ImmutableList2 toImmutableList() {
        ImmutableList2 result = this.asList;
        if (result == null) {
            result = buildAsList();
            this.asList = result;
        }
        return result;
    }

    public ImmutableList2 buildAsList() {
        Object[] array = toArray(ImmutableObjectCollection.EMPTY_ARRAY);
        IndexedListView indexedListView = ImmutableList2.EMPTY_VIEW;
        return ImmutableList2.asImmutableList(array, array.length);
    }

    static {
        HASH_SEED = 0;
    }
}
