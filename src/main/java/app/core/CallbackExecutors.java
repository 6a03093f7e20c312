/*
 * Static holder of one main-thread executor that posts commands through a main-looper Handler;
 * DEFAULT is the same object, so both names share one queue.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executors that task callbacks run on by default: the main thread.
 */
public final class CallbackExecutors {
    public static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    public static final Executor DEFAULT = mainThread;

    /**
     * Private, since the class has only static members.
     */
    private CallbackExecutors() {
    }
}
