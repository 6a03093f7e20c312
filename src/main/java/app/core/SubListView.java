/*
 * Presents a window of another ImmutableList3 by shifting indices, without copying any element.
 */
package app.core;

/**
 * A fixed view of length elements of a fixed list, from offset on; it copies nothing.
 */
public final class SubListView extends ImmutableList3 {
    public final ImmutableList3 list;
    public final int offset;
    public final int length;

    public SubListView(ImmutableList3 list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Only index is checked, against length; the shifted index then goes to the wrapped list,
        // e.g. with offset 3 and length 2, get(1) reads list.get(4) and get(2) fails here.
        LoggerRegistry.checkElementIndex(index, this.length);
        return this.list.get(this.offset + index);
    }

    @Override
    public int size() {
        return this.length;
    }
}
