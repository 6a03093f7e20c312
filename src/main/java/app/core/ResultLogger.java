/*
 * A success listener that writes a task's result to the debug log, with a message chosen by kind.
 */
package app.core;

import android.util.Log;

/**
 * Logs the result of a finished task; kind tells which task it was (12: the Remote Config
 * defaults were stored).
 */
public final class ResultLogger implements SuccessListener {
    public final int kind;

    public ResultLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 12 gets its own text; any other kind is logged as "task <kind> done:" followed by
        // the result.
        Log.d("ResultLogger", (kind == 12 ? "remote config defaults stored: " : "task " + kind + " done: ") + result);
    }
}
