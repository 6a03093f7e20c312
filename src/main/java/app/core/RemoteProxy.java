/*
 * Client-side binder proxy for RemoteInterface. Each method obtains a parcel from BinderWrapper,
 * writes any argument and sends it with a fixed transaction code: start 1, stop 2,
 * registerListener 3, setLevel 4, setConfig 5, pause 6, resume 7. The receiving side must read the
 * same codes and argument order.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteProxy extends BinderWrapper implements RemoteInterface {
    @Override
    public final void setLevel(int input) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(input);
        this.transact(parcel, 4);
    }

    @Override
    public final void start() {
        this.transact(this.obtainParcel(), 1);
    }

    @Override
    public final void stop() {
        this.transact(this.obtainParcel(), 2);
    }

    @Override
    public final void pause() {
        this.transact(this.obtainParcel(), 6);
    }

    @Override
    public final void resume() {
        this.transact(this.obtainParcel(), 7);
    }

    @Override
    public final void registerListener(SignInCallback input) {
        Parcel parcel = this.obtainParcel();
        // The callback is written through ParcelUtil.writeCallback so the remote side can call
        // back into it.
        ParcelUtil.writeCallback(parcel, input);
        this.transact(parcel, 3);
    }

    @Override
    public final void setConfig(LoadError input) {
        Parcel parcel = this.obtainParcel();
        ParcelUtil.writeParcelable(parcel, input);
        this.transact(parcel, 5);
    }

    public RemoteProxy(IBinder binder, String s, int input) {
        super(binder, s, input);
    }
}
