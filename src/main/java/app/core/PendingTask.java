/*
 * Joins PendingResult with Runnable so that one object can be queued on an executor and also
 * listened to; addListener is a chaining wrapper over addOnCompleteListener.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * A pending result that is also a piece of work: run() performs the work that completes it, and
 * listeners learn the outcome once it is known.
 */
public class PendingTask extends PendingResult implements Runnable {
    public final Runnable work;

    public PendingTask() {
        this(null);
    }

    public PendingTask(Runnable work) {
        this.work = work;
    }

    /** Runs listener on executor once this result is complete. */
    public PendingTask addListener(Executor executor, CompleteListener listener) {
        addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public void run() {
        // run does not complete this result; the work, or another caller, must call a set method.
        if (work != null) {
            work.run();
        }
    }
}
