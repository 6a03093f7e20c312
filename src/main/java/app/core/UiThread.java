/*
 * Runs tasks on the main thread through one static handler that every instance shares.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the UI thread. */
public final class UiThread {

    /** Posts to the UI thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task at once on the UI thread, else posts it there. */
    public void execute(Runnable task) {
        // On the main thread the task runs before execute returns. From any other thread it is
        // queued and runs later, in posting order.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
