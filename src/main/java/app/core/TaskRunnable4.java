/*
 * Runs one of two Debouncer steps depending on kind. Kind 0 takes the pending task and flags,
 * clears them, sets state to 3 and stamps the dispatch time, all under the debouncer's lock. It
 * then dispatches outside the lock. Any other kind hands the debouncer's timeout runnable to its
 * executor.
 */
package app.core;

import android.os.SystemClock;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Debouncer owner;

    public TaskRunnable4(Debouncer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override 
    public final void run() {
        switch (this.kind) {
            case 0: {
                Debouncer debouncer = this.owner;
                long uptimeMillis = SystemClock.uptimeMillis();
                Task task;
                int i;
                // The read and the clear happen together under the debouncer's monitor, so code
                // synchronizing on the same debouncer sees either the old pair or the cleared
                // pair.
                synchronized (debouncer) {
                    task = debouncer.pendingTask;
                    i = debouncer.pendingFlags;
                    debouncer.pendingTask = null;
                    debouncer.pendingFlags = 0;
                    debouncer.state = 3;
                    debouncer.lastDispatchTime = uptimeMillis;
                }
                try {
                    // The callback runs only when canProceed accepts the task and flags that were
                    // taken.
                    if (Debouncer.canProceed(task, i)) {
                        debouncer.callback.dispatch(task, i);
                    }
                } finally {
                    Task.recycle(task);
                    debouncer.requestRun();
                }
                return;
            }
            default: {
                Debouncer debouncer2 = this.owner;
                debouncer2.executor.execute(debouncer2.timeoutRunnable);
                return;
            }
        }
    }
}
