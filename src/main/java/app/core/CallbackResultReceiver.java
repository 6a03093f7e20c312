/*
 * Turns a ResultReceiver delivery into a plain completion signal: whatever code and data arrive,
 * the callback is completed with null.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class CallbackResultReceiver
        extends ResultReceiver {
    public final ResultCallback callback;

    public CallbackResultReceiver(Handler handler, ResultCallback callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        this.callback.complete(null);
    }
}
