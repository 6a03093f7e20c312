/*
 * A Runnable whose behaviour is chosen by mode; any mode other than 15 or 16 does nothing.
 */
package app.core;

import java.util.Collections;

/**
 * Runs when a billing query timed out (mode 16): the callback is told so, with no purchases.
 * Mode 15 is a name resolver's scheduled retry: it resolves again.
 */
public final class RetryTask implements Runnable {
    public final int mode;
    public final Object target;
    public final QueryCallback callback;
    public final boolean flag;

    public RetryTask(int mode, Object target, QueryCallback callback, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
        this.flag = flag;
    }

    public RetryTask(int mode, Object target) {
        this(mode, target, null, false);
    }

    @Override
    public final void run() {
        // Mode 16 expects target to be a BillingConnection and callback to be set.
        if (this.mode == 16) {
            BillingConnection connection = (BillingConnection) this.target;
            BillingResult timeout = new BillingResult(-3, "Timeout communicating with service.");
            // The timeout is reported to the connection first, and only then does the callback
            // receive it along with an empty purchase list.
            connection.reportEvent(24, 9, timeout);
            this.callback.deliver(timeout, Collections.emptyList());
        }
        // Mode 15 expects target to be a RetryingResolver. This check is separate from the mode 16
        // check, but no mode can match both.
        if (this.mode == 15) {
            // A resolver's retry: it resolves again.
            ((RetryingResolver) this.target).refresh();
        }
    }
}
