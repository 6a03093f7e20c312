/*
 * Client-side binder proxy that asks a remote service for an offline-utils interface.
 * getOfflineUtils writes two interface arguments and an int into a parcel and sends transaction
 * code 1. It then turns the returned binder into a PermissionResultListener.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OfflineUtilsProxy extends BinderWrapper implements OfflineUtilsFactory {
    public OfflineUtilsProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }

    public final PermissionResultListener getOfflineUtils(RemoteObjectWrapper wrapper, RemoteListener listener) {
        Parcel data = obtainData();
        ParcelUtil.writeInterface(data, wrapper);
        ParcelUtil.writeInterface(data, listener);
        data.writeInt(254715000);
        Parcel reply = transact(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        PermissionResultListener result = null;
        // A null binder yields null. If the binder lives in this process, queryLocalInterface
        // returns the object, which is used directly; otherwise the binder is wrapped in
        // OfflineUtilsBinderProxy for calls across processes.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            if (queryLocalInterface instanceof PermissionResultListener) {
                result = (PermissionResultListener) queryLocalInterface;
            } else {
                result = new OfflineUtilsBinderProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }
}
