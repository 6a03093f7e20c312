/*
 * Client-side Binder proxy for a remote paid-event listener, identified by that interface's
 * descriptor. onPaidEvent marshals the event into a parcel and sends transaction code 1, while
 * isActive sends code 2 and reads the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class PaidEventListenerProxy extends BinderWrapper implements PaidEventListener {
    public PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 3);
    }

    @Override
    public final void onPaidEvent(ResultData data) {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtil.write(parcelObtainParcel, data);
        transact(parcelObtainParcel, 1);
    }

    @Override
    public final boolean isActive() {
        Parcel parcelTransactForResult = transactForResult(obtainParcel(), 2);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // Any nonzero int in the reply means true, and the reply parcel is recycled after reading.
        boolean z = parcelTransactForResult.readInt() != 0;
        parcelTransactForResult.recycle();
        return z;
    }
}
