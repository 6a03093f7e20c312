/*
 * Yields each int from first to last once: first 2 and last 4 give 2, 3, 4, and a first above last
 * is empty from the start.
 */
package app.core;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * Steps through the ints from first to last, as Kotlin's progression iterator does; hasNext tells
 * whether one is left.
 */
public final class IndexIterator extends IntIterator {
    private final int last;
    private int next;
    public boolean hasNext;

    public IndexIterator(int first, int last) {
        this.last = last;
        this.next = first;
        this.hasNext = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next;
        // Stopping when the value equals last, instead of incrementing and then comparing, keeps
        // next from overflowing when last is Integer.MAX_VALUE.
        if (value == last) {
            hasNext = false;
        } else {
            next++;
        }
        return value;
    }
}
