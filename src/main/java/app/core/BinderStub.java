/*
 * attachInterface makes an in-process lookup of the descriptor return this object. onTransact
 * passes system codes to Binder, checks the interface token of every other call, and then enters a
 * chain of three overridable methods. A subclass may override any one link of the chain, and the
 * last link returns false.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface: it registers itself under the interface descriptor, checks
 * the descriptor of each incoming call and hands the call to {@code onTransact(code, data,
 * reply)}, which a subclass overrides (some name it {@code dispatchTransaction} or
 * {@code onTransactCustom}). A call that no subclass handles returns false.
 */
public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, such as interface or dump
        // queries, and Binder itself handles them.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws a SecurityException when the incoming parcel carries a different interface token.
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }

    /** Handles one call; true when the code was handled. */
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return dispatchTransaction(code, data, reply);
    }

    /** The same step under another name. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return onTransactCustom(code, data, reply);
    }

    /** The same step under a third name. */
    public boolean onTransactCustom(int code, Parcel data, Parcel reply) {
        return false;
    }
}
