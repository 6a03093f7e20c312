/*
 * Wraps one AttachedSurfaceControl call so that a transaction takes effect together with the next
 * drawn frame instead of at once.
 */
package app.core;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** Surface control calls. */
public final class SurfaceControlCompat {
    private SurfaceControlCompat() {
    }

    /** Applies the transaction with the next frame that is drawn. */
    public static void applyTransaction(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }
}
