/*
 * Executor whose behaviour depends on kind: kind 2 posts to the main looper through a Handler
 * created on first use, and every other kind runs the command synchronously on the caller's
 * thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An executor of callbacks: kind 2 runs them on the main thread, any other kind at once on the
 * calling thread.
 */
public final class ExecutorConfig implements Executor {
    public final int kind;
    private Handler handler;

    public ExecutorConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind != 2) {
            command.run();
            return;
        }
        // The Handler is created once under the lock; it is bound to the main looper explicitly,
        // so it works whatever thread calls first.
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        // post only queues the command; execute returns before the command runs on the main
        // thread.
        handler.post(command);
    }
}
