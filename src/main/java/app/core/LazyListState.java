/*
 * Holds a lazy list's scroll position, its running prefetch and the hook that lays it out again
 * after a jump.
 */
package app.core;

import kotlinx.coroutines.Job;

/**
 * The scroll state of a lazy list: where the list stands ({@code d}), the item being prefetched
 * ({@code m}) and the hook that lays the list out again after a jump ({@code j}, null until the
 * list is laid out).
 */
public final class LazyListState {

    public final Position d = new Position();
    public final Prefetch m = new Prefetch();
    /**
     * Null until the list is laid out, so a caller must check before calling l.
     */
    public Remeasurement j;

    /** The first visible item ({@code y}) and its scroll offset ({@code H}). */
    public static final class Position {

        /**
         * Each of y and H is its own snapshot state, so readers can observe them apart.
         */
        public final SnapshotIntState y = new SnapshotIntState(0);
        public final SnapshotIntState H = new SnapshotIntState(0);

        /** The key of the item last known to be first, or null once a jump forgets it. */
        public Object I;

        /** Puts the item at index first, scrolled by offset pixels. */
        public void o(int index, int offset) {
            // The index is set before the offset; the two writes are separate, not one step.
            y.set(index);
            H.set(offset);
        }
    }

    /** The prefetch of the item next to come into view: its job ({@code b}) and index ({@code c}). */
    public static final class Prefetch {

        public Job b;
        /**
         * Starts at -1, before any item index has been prefetched.
         */
        public int c = -1;

        /** Cancels the running prefetch, if any. */
        public void d() {
            // The job is read into a local once so the null check and the cancel act on the same
            // job.
            Job job = b;
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /** Lays the list out again at once. */
    public interface Remeasurement {
        void l();
    }
}
