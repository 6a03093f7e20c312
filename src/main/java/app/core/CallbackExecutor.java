/*
 * Singleton Executor that posts each command to a Handler on the main looper, so commands run
 * later on the main thread, in posting order.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs task callbacks on the main thread, so that they may touch the views.
 */
public final class CallbackExecutor implements Executor {
    public static final CallbackExecutor INSTANCE = new CallbackExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CallbackExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
