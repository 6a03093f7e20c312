/*
 * Client-side binder proxy for the ads service. Each call obtains a parcel and sends it with its
 * own transaction code: 1 for the lite SDK version and 2 for the adapter creator. It then reads
 * the typed reply and recycles the reply parcel before returning.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class MobileAdsProxy extends BinderWrapper implements MobileAdsService {
    public MobileAdsProxy(IBinder remote, String iface, int baseTransactionCode) {
        super(remote, iface, baseTransactionCode);
    }

    @Override
    public LiteSdkVersion getLiteSdkVersion() {
        Parcel data = obtainParcel();
        Parcel reply = transactForResult(data, 1);
        LiteSdkVersion result = ParcelUtil.readParcelable(reply, LiteSdkVersion.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public AdapterCreator getAdapterCreator() {
        Parcel data = obtainParcel();
        Parcel reply = transactForResult(data, 2);
        AdapterCreator result = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
