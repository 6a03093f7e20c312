/*
 * Forwards load lifecycle callbacks across a Binder. Each callback sends a fresh data parcel under
 * its own transaction code: 1 for a load error, which writes the error into the parcel, 2 for
 * start, 3 for pause, 4 for resume and 5 for stop. The constructor passes its arguments straight
 * to the base proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderProxyBase implements LoadCallbacks {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void onResumed() {
        transact(obtainData(), 4);
    }

    @Override
    public final void onStopped() {
        transact(obtainData(), 5);
    }

    @Override
    public final void onLoadError(LoadError error) {
        Parcel parcel = obtainData();
        ParcelUtil.writeParcelable(parcel, error);
        transact(parcel, 1);
    }

    @Override
    public final void onPaused() {
        transact(obtainData(), 3);
    }

    @Override
    public final void onStarted() {
        transact(obtainData(), 2);
    }
}
