/*
 * Wraps a table of entries chained by index through their link words.
 */
package app.core;

/**
 * Entries kept in a table chained by link words: each entry's link holds the next index in bits
 * 31..61, and Integer.MAX_VALUE ends the chain.
 */
public final class LinkedEntries {
    public final Table table;

    public LinkedEntries(Table table) {
        this.table = table;
    }

    /** The arrays of the chain. */
    public static final class Table {
        /**
         * links and values share one index: entry i is links[i] with values[i], and both arrays
         * start at the same capacity.
         */
        public long[] links;
        public Object[] values;
        /**
         * Starts at the end marker, so a new table's chain has no entries.
         */
        public int head = Integer.MAX_VALUE;

        public Table(int capacity) {
            this.links = new long[capacity];
            this.values = new Object[capacity];
        }
    }
}
