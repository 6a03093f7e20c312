/*
 * Pairs a Key with an integer index and offers two shared comparators, built with codes 18 and 17,
 * for ordering such pairs.
 */
package app.core;

public final class IndexedRange {
    public final int index;
    public final Key range;

    public static final Comparator2 ASCENDING = new Comparator2(18);
    public static final Comparator2 DESCENDING = new Comparator2(17);

    public IndexedRange(Key range, int index) {
        this.range = range;
        this.index = index;
    }
}
