/*
 * Holds two inclusive bounds and hands out a new IndexIterator on each iterator call, so each loop
 * starts again from first.
 */
package app.core;

/**
 * The ints from first to last, both included, as Kotlin's IntRange holds them; empty when last is
 * below first.
 */
public class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public IndexIterator iterator() {
        return new IndexIterator(first, last);
    }
}
