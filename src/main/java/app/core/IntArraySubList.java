/*
 * Fixed-size List view of the int array slice from start inclusive to end exclusive, boxing
 * elements as Integer on read. Reads and set go straight to the shared array, so changes to the
 * array and to the view show in each other. subList nests further views over the same array with
 * shifted bounds. The search methods scan the slice directly and report positions relative to
 * start.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;

public final class IntArraySubList extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int end;
    public final int start;

    @Override
    public final boolean contains(Object obj) {
        // Only Integer arguments can match, so a Long or other Number with the same value gives
        // false.
        if (obj instanceof Integer) {
            int value = ((Number) obj).intValue();
            int i = this.start;
            int i2 = this.end;
            int[] values = this.array;
            int i3 = i;
            while (true) {
                if (i3 >= i2) {
                    // -1 marks that the scan reached end without a match.
                    i3 = -1;
                    break;
                }
                if (values[i3] == value) {
                    break;
                }
                i3++;
            }
            return i3 != -1;
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the slice length, not the array length, so index 0 maps to
        // array[start].
        Checks.checkIndex(i, this.end - this.start);
        return this.array[this.start + i];
    }

    @Override
    public final boolean isEmpty() {
        // Answers false without looking at the bounds; views built by subList keep this true,
        // because a zero-length range returns the shared empty list instead.
        return false;
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final Spliterator spliterator() {
        return SpliteratorSupport.create(this.start, this.end, this.array);
    }

    public IntArraySubList(int i, int i2, int[] values) {
        this.array = values;
        this.start = i;
        this.end = i2;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int value = ((Number) obj).intValue();
        int i2 = this.start;
        int i3 = this.end;
        int[] values = this.array;
        int i4 = i2;
        int i5 = -1;
        while (true) {
            if (i4 >= i3) {
                break;
            }
            if (values[i4] == value) {
                i5 = i4;
                break;
            }
            i4++;
        }
        // Converts the absolute array position to a list index: with start 2 over {9,8,7,6,5},
        // looking for 6 stops at array index 3 and returns 1.
        return i5 >= 0 ? i5 - this.start : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int value = ((Number) obj).intValue();
        int i2 = this.start;
        int i3 = this.end;
        int[] values = this.array;
        // Scans backwards from the last slot so the highest matching index wins, and stops once it
        // passes start.
        int i4 = i3 - 1;
        int i5 = -1;
        while (true) {
            if (i2 > i4) {
                break;
            }
            if (values[i4] == value) {
                i5 = i4;
                break;
            }
            i4--;
        }
        return i5 >= 0 ? i5 - this.start : -1;
    }

    @Override
    public final Object set(int i, Object obj) {
        Integer value = (Integer) obj;
        Checks.checkIndex(i, this.end - this.start);
        int i2 = this.start + i;
        int[] values = this.array;
        int i3 = values[i2];
        // The write lands in the backing array, where every view sharing it sees it; the previous
        // value is returned boxed.
        values[i2] = value;
        return Integer.valueOf(i3);
    }

    @Override
    public final List subList(int i, int i2) {
        Checks.checkFromToIndex(i, i2, this.end - this.start);
        if (i == i2) {
            return Collections.EMPTY_LIST;
        }
        // Bounds are offset by this view's start, so nested sublists still index the original
        // array.
        return new IntArraySubList(this.start + i, this.start + i2, this.array);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArraySubList)) {
            // Lists of other types are compared element by element through AbstractList's equals.
            return super.equals(obj);
        }
        int otherEnd = ((IntArraySubList) obj).end;
        int otherStart = ((IntArraySubList) obj).start;
        int size = this.end - this.start;
        // Slices of different lengths are unequal; otherwise the elements are compared pairwise,
        // each slice read from its own start offset.
        if (otherEnd - otherStart != size) {
            return false;
        }
        for (int i2 = 0; i2 < size; i2++) {
            if (this.array[this.start + i2] != ((IntArraySubList) obj).array[otherStart + i2]) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int hash = 1;
        for (int i = this.start; i < this.end; i++) {
            // Uses the same formula as List.hashCode with Integer elements, so equal lists hash
            // alike: the slice {3,4} gives (31+3)*31+4 = 1058.
            hash = (hash * 31) + this.array[i];
        }
        return hash;
    }

    public final String toString() {
        // Reserves about five characters per element; the first element is appended before the
        // loop so that separators go only between elements.
        StringBuilder sb = new StringBuilder((this.end - this.start) * 5);
        sb.append('[');
        int i = this.start;
        sb.append(this.array[i]);
        for (int i2 = i + 1; i2 < this.end; i2++) {
            sb.append(", ");
            sb.append(this.array[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
