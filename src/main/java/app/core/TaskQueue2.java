/*
 * Round-robin scheduler over queues held in a SparseArray by key. runNext stays on the active
 * queue until it is empty and only then calls advance. advance scans the other queues in key
 * order, wrapping around, for one that is enabled and holds work. All reads and switches happen
 * under the object's lock, and the work itself runs outside it.
 */
package app.core;

import android.util.SparseArray;

/**
 * Queues of work told apart by index, run one queue at a time: the active queue is drained
 * first, then the next queue that holds work. A queue takes part once it has loaded (enabled);
 * idle is true when every queue has.
 */
public final class TaskQueue2 {
    /** Told when every queue has loaded and the active one is drained. */
    public interface EmptyListener {
        void onEmpty();
    }

    /** Posts work, at the front of its queue when front is true. */
    public interface Poster {
        void post(Runnable work, boolean front);
    }

    public final SparseArray<DequeHolder> queues = new SparseArray<>();
    /**
     * -1 means no queue is active yet.
     */
    public int activeIndex = -1;
    public boolean idle;
    public final EmptyListener listener;
    public final Poster handler;

    public TaskQueue2(EmptyListener listener, Poster handler) {
        this.listener = listener;
        this.handler = handler;
    }

    /** Makes the next enabled queue after the active one that holds work the active one. */
    public synchronized void advance() {
        int size = this.queues.size();
        // When the active key is absent, indexOfKey returns a negative value, -1 when every key is
        // 0 or higher. Step 1 then lands on index 0, so the scan still covers each queue once.
        int start = this.queues.indexOfKey(this.activeIndex);
        for (int step = 1; step <= size; step++) {
            // Modulo wraps the scan. With three queues and the active one at index 1, the order is
            // 2, 0 and finally 1 itself.
            int at = (start + step) % size;
            DequeHolder holder = this.queues.valueAt(at);
            if (holder.enabled && !holder.queue.isEmpty()) {
                this.activeIndex = this.queues.keyAt(at);
                // If no queue qualifies, activeIndex keeps its old value. An empty SparseArray
                // skips the loop altogether.
                return;
            }
        }
    }

    /** Runs the head of the active queue, moving on first when the active queue is drained. */
    public void runNext() {
        Runnable work;
        synchronized (this) {
            DequeHolder active = this.queues.get(this.activeIndex);
            // The scheduler only moves on when the active queue is missing or empty, so each queue
            // is drained before the next gets a turn.
            if (active == null || active.queue.isEmpty()) {
                advance();
                active = this.queues.get(this.activeIndex);
            }
            // poll returns null for an empty queue, so when no queue has work, nothing runs.
            work = active != null ? (Runnable) active.queue.poll() : null;
        }
        if (work != null) {
            // The work runs after the lock is released, so it may post further work to these
            // queues.
            work.run();
        }
    }
}
