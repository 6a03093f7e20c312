/*
 * Posts actions to a handler on the main looper, so they run there in the order they were queued.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the editor's queued actions one after another on the main thread, after the work that is
 * running there now.
 */
public final class ActionQueue {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void enqueue(Runnable action) {
        // May be called from any thread; the action runs later, never inside this call.
        handler.post(action);
    }
}
