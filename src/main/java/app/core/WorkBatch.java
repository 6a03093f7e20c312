/*
 * drain runs queued jobs in insertion order until the queue is empty; jobs added while it drains
 * run in that same drain.
 */
package app.core;

import java.util.ArrayDeque;

/**
 * Work queued while rows are read, run together by drain once the cursor is done.
 */
public final class WorkBatch {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public final void drain() {
        Runnable work;
        while ((work = this.pending.poll()) != null) {
            work.run();
        }
    }
}
