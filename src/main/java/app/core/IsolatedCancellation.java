/*
 * Cancellation exception with a fixed message that carries the SnackbarCallback runner it refers
 * to.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class IsolatedCancellation extends CancellationException {

    public final SnackbarCallback runner;

    public IsolatedCancellation(SnackbarCallback snackbarCallback) {
        super("Cancelled isolated runner");
        this.runner = snackbarCallback;
    }
}
