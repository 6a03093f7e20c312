/*
 * Presents forwardList in reverse order without copying: reversed index i maps to forward index
 * size - 1 - i, and reverse hands back the original list.
 */
package app.core;

public final class ReversedList extends ImmutableList {
    public final transient ImmutableList forwardList;

    public ReversedList(ImmutableList forwardList) {
        this.forwardList = forwardList;
    }

    @Override
    public final boolean contains(Object element) {
        return this.forwardList.contains(element);
    }

    @Override
    public final Object get(int index) {
        Preconditions2.checkElementIndex(index, this.forwardList.size());
        return this.forwardList.get((this.forwardList.size() - 1) - index);
    }

    @Override
    public final int indexOf(Object element) {
        // The last match going forward is the first going backward; with size 5 and matches at
        // forward 1 and 3, this returns 5 - 1 - 3 = 1.
        int fwd = this.forwardList.lastIndexOf(element);
        if (fwd >= 0) {
            return (this.forwardList.size() - 1) - fwd;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        int fwd = this.forwardList.indexOf(element);
        if (fwd >= 0) {
            return (this.forwardList.size() - 1) - fwd;
        }
        return -1;
    }

    @Override
    public final ImmutableList reverse() {
        return this.forwardList;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.forwardList.size());
        // The reversed range [from, to) covers forward [size - to, size - from); for size 5, from
        // 1 and to 3 take forward [2, 4) and reverse it.
        return this.forwardList.subList(this.forwardList.size() - toIndex, this.forwardList.size() - fromIndex).reverse();
    }

    @Override
    public final int size() {
        return this.forwardList.size();
    }
}
