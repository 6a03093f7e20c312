/*
 * Posts a delayed idle check to the main thread. The scheduled flag makes repeated calls post only
 * one pending check.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Releases an idle backend: a check runs after a delay and releases the target once it has been
 * idle longer than 2000 ms, else schedules another check.
 */
public class ReleaseScheduler {
    public boolean scheduled;
    public final Object clock;
    public long lastActiveTime;
    public final Object target;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReleaseScheduler(Object clock, Object target) {
        this.clock = clock;
        this.target = target;
    }

    public synchronized void scheduleCheck() {
        // The flag is tested and set under the object's lock, so two threads calling at once still
        // post one task.
        if (!scheduled) {
            scheduled = true;
            // The check runs one second later on the main looper.
            handler.postDelayed(new DispatchTask2(6, this), 1000L);
        }
    }
}
