/*
 * Sends load errors across a Binder: onLoadError writes the error into a parcel from obtainParcel
 * and sends it as transaction 3.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCallbackProxy extends BinderWrapper implements NativeCallback {
    public NativeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 3);
    }

    @Override
    public final void onLoadError(LoadError loadError) {
        Parcel parcel = obtainParcel();
        ParcelUtil.write(parcel, loadError);
        transactOneway(parcel, 3);
    }
}
