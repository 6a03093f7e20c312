/*
 * Records a thread at creation; check later throws when it is called on any other thread.
 */
package app.core;

import android.os.Looper;

/** Checks that callbacks arrive on the thread it was made on. */
public final class ThreadGuard {
    private final Thread thread;

    private ThreadGuard(Thread thread) {
        this.thread = thread;
    }

    public static ThreadGuard current() {
        // A thread's own looper belongs to that thread, so both branches record the caller. Create
        // the guard on the thread that the callbacks should use.
        return new ThreadGuard(Looper.myLooper() != null ? Looper.myLooper().getThread() : Thread.currentThread());
    }

    public void check() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Called from the wrong thread");
        }
    }
}
