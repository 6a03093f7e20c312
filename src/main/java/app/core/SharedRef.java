/*
 * Counts references to one value. Every clone shares a single int[] counter, the first reference
 * starts it at 1, and the closer runs once, when the count falls to 0. Each reference guards its
 * own closed flag with its own monitor, and guards the shared count with the array's monitor. For
 * example: new ref gives 1, a clone gives 2, closing the clone gives 1, and closing the original
 * gives 0, so the closer runs.
 */
package app.core;

import java.io.Closeable;
import java.util.List;

/**
 * A reference-counted value: clones share the value, and the closer runs when the last one is
 * closed.
 */
public final class SharedRef implements Closeable {
    private final Object value;
    private final Closeable closer;
    /**
     * A one-element array, so that every clone sees and changes the same count.
     */
    private final int[] count;
    private boolean closed;

    public SharedRef(Object value, Closeable closer) {
        this(value, closer, new int[] {1});
    }

    private SharedRef(Object value, Closeable closer, int[] count) {
        this.value = value;
        this.closer = closer;
        this.count = count;
    }

    public synchronized Object get() {
        if (closed) {
            throw new IllegalStateException("Reference is closed");
        }
        return value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    /** A new reference to the same value, or null when this one is closed. */
    public synchronized SharedRef cloneOrNull() {
        if (closed) {
            return null;
        }
        synchronized (count) {
            count[0]++;
        }
        return new SharedRef(value, closer, count);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            // Marked closed before the count drops, so a second close returns early and never
            // decrements twice.
            closed = true;
        }
        boolean last;
        synchronized (count) {
            last = --count[0] == 0;
        }
        if (last && closer != null) {
            try {
                closer.close();
            } catch (Exception ignored) {
                // Closing is best effort.
            }
        }
    }

    public static SharedRef cloneOrNull(SharedRef ref) {
        return ref == null ? null : ref.cloneOrNull();
    }

    public static void closeQuietly(SharedRef ref) {
        if (ref != null) {
            ref.close();
        }
    }

    public static void closeAllQuietly(List<?> refs) {
        if (refs != null) {
            for (Object ref : refs) {
                // Each element is cast to SharedRef, and a null element is skipped.
                closeQuietly((SharedRef) ref);
            }
        }
    }
}
