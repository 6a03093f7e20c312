/*
 * Every transact method recycles the data parcel in all cases, so a caller must not touch it after
 * sending. The reply belongs to the caller on success and is recycled here on failure. The
 * descriptor must match the one the remote stub enforces, or the remote rejects the call.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote binder interface: each call writes the interface descriptor into a data
 * parcel ({@link #obtainParcel()}), sends it under a transaction code and reads the reply after
 * checking for a remote exception. A remote failure is rethrown unchecked, as the interfaces here
 * declare none.
 */
public class BinderWrapper implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    /** The base transaction code the proxy was made with. */
    public final int baseCode;

    public BinderWrapper(IBinder remote, String descriptor, int baseCode) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.baseCode = baseCode;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new data parcel that starts with the interface descriptor. */
    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** The same as {@link #obtainParcel()}. */
    public final Parcel obtainData() {
        return obtainParcel();
    }

    /** Sends the data under the code and returns the reply; the caller recycles the reply. */
    public final Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous, so the thread blocks until the remote side
            // returns.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, which is why
            // RuntimeException is caught as well.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // Recycled here because the caller never receives the reply on failure.
            reply.recycle();
            throw new IllegalStateException("remote call " + code + " failed", e);
        } finally {
            // Runs on success and on failure, so the data parcel is recycled exactly once.
            data.recycle();
        }
    }

    /** Sends the data under the proxy's own transaction code and drops the reply. */
    public final void transact(Parcel data) {
        // The reply is dropped at once, so only the call's effect and any failure reach the
        // caller.
        transact(data, baseCode).recycle();
    }

    /** The same as {@link #transact(Parcel, int)}. */
    public final Parcel transactForResult(Parcel data, int code) {
        return transact(data, code);
    }

    /** Sends the data under the code without waiting for a reply. */
    public final void transactOneway(Parcel data, int code) {
        try {
            // There is no reply parcel, and a one-way call returns without waiting for the remote
            // side, so a failure on that side is not reported here.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException("remote call " + code + " failed", e);
        } finally {
            data.recycle();
        }
    }
}
