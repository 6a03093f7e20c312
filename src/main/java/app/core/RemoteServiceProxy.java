/*
 * Client-side proxy that sends a RequestData through BinderWrapper: each sendRequest takes a
 * parcel from the base class, writes the request into it with ParcelUtils and transacts it.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderWrapper implements RemoteServiceInterface {
    @Override
    public final void sendRequest(RequestData request) throws RemoteException {
        Parcel mData = obtainParcel();
        ParcelUtils.writeTo(mData, request);
        transact(mData);
    }

    public RemoteServiceProxy(IBinder impl, String interfaceDescriptor, int transactionCode) {
        super(impl, interfaceDescriptor, transactionCode);
    }
}
