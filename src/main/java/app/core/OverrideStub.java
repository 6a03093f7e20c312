/*
 * A binder that passes the first int of each incoming transaction to its callback.
 */
package app.core;

import android.os.Binder;
import android.os.Parcel;

/**
 * The binder that the billing service answers an override request through: the first int of the
 * incoming call goes to the callback.
 */
public final class OverrideStub extends Binder {
    public final OverrideCallback callback;

    public OverrideStub(OverrideCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Reads the int whatever the transaction code is, and writes nothing into the reply.
        this.callback.onResult(data.readInt());
        // Returning true reports every transaction as handled.
        return true;
    }
}
