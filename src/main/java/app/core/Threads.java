/*
 * Holds a shared main-thread executor that posts its work through a Handler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executors that work is handed to by thread: MAIN runs on the main thread, at once when the
 * caller is already there.
 */
public final class Threads {
    public static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // On the main thread the command runs before execute returns. From any other thread it
            // is queued and runs later, in post order.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private Threads() {
    }
}
