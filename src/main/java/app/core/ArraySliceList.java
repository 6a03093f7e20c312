/*
 * Exposes part of an array as a read-only list of length entries, reading entry i from slot offset
 * + 2*i, so every second slot belongs to the list.
 */
package app.core;

import java.util.Objects;

public final class ArraySliceList extends ImmutableList2 {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public ArraySliceList(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public Object get(int i) {
        Checks.checkIndex(i, this.length);
        // With offset 1, index 2 reads slot 5; a null slot throws.
        return Objects.requireNonNull(this.elements[(i * 2) + this.offset]);
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int size() {
        return this.length;
    }
}
