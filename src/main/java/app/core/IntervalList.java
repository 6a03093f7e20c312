/*
 * Maps a global item index to the run that holds it. Runs are appended with their start index, and
 * a binary search over the sorted starts finds a run in logarithmic time.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs of lazy items laid end to end; size is the count of all items.
 */
public final class IntervalList {
    /** One run: its first global index, its item count and its content. */
    public static final class Entry {
        public final int startIndex;
        public final int size;
        public final IntervalContent content;

        Entry(int startIndex, int size, IntervalContent content) {
            this.startIndex = startIndex;
            this.size = size;
            this.content = content;
        }
    }

    public final List<Entry> entries = new ArrayList<>();
    public int size;

    /** Appends count items; a count of 0 adds nothing and a negative one is refused. */
    public void addInterval(int count, IntervalContent content) {
        if (count < 0) {
            throw new IllegalArgumentException("size should be >=0, but was " + count);
        }
        // Skipping empty runs keeps each start index strictly greater than the one before it,
        // which the search needs in order to land on a single run.
        if (count == 0) {
            return;
        }
        entries.add(new Entry(size, count, content));
        size += count;
    }

    /** The run that holds the global index. */
    public Entry intervalAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        int low = 0;
        int high = entries.size() - 1;
        while (low < high) {
            // Rounding the middle up lets low = middle always move forward: with low 0 and high 1,
            // a rounded-down middle of 0 would loop forever.
            int middle = (low + high + 1) >>> 1;
            if (entries.get(middle).startIndex <= index) {
                low = middle;
            } else {
                high = middle - 1;
            }
        }
        // Example: with runs starting at 0, 3 and 5 and a size of 9, index 4 tries middle 1 (start
        // 3, so low becomes 1), then middle 2 (start 5, so high becomes 1), and returns the run
        // that starts at 3.
        return entries.get(low);
    }
}
