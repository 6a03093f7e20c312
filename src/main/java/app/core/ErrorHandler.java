/*
 * Ends an error chain either by rethrowing the error or by logging it and yielding null.
 */
package app.core;

import android.util.Log;

/**
 * What to do with an error that reaches the end of a chain: PROPAGATE hands it on to the caller,
 * any other kind logs it and lets the chain go on.
 */
public final class ErrorHandler {
    public static final ErrorHandler PROPAGATE = new ErrorHandler(0);
    public static final ErrorHandler LOG = new ErrorHandler(1);
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Rethrows the error for PROPAGATE; otherwise logs it and returns null as the chain's value.
     */
    public Object apply(Throwable error) throws Throwable {
        // Only kind 0 rethrows. LOG and any other kind fall through to logging, so the caller must
        // accept a null result.
        if (kind == 0) {
            throw error;
        }
        Log.w("ErrorHandler", "Error in chain", error);
        return null;
    }
}
