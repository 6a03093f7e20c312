/*
 * Holds an IBinder and returns it from asBinder, so the object can be used as an IInterface.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderProxy implements RemoteService, IInterface
{

    public final IBinder binder;

    public RemoteBinderProxy(IBinder iBinder)
    {
        binder = iBinder;
    }

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }
}
