/*
 * Static helper that returns a new, separate SurfaceControl.Transaction on every call, never a
 * shared one.
 */
package app.core;

import android.view.SurfaceControl;

/** Makes surface transactions. */
public final class TransactionFactory {
    private TransactionFactory() {
    }

    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}
