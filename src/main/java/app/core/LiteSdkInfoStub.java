/*
 * Binder stub for the lite SDK info interface: asInterface turns a binder into an ILiteSdkInfo,
 * and dispatchTransaction answers incoming calls by asking the subclass for getLiteSdkVersion or
 * getAdapterCreator and writing the result to the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LiteSdkInfoStub extends BinderStub implements ILiteSdkInfo {
    public static ILiteSdkInfo asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from the same process returns its local ILiteSdkInfo directly; otherwise calls
        // go through a MobileAdsProxy bound to the same descriptor.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        return queryLocalInterface instanceof ILiteSdkInfo ? (ILiteSdkInfo) queryLocalInterface : new MobileAdsProxy(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 3);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only codes 1 and 2 are handled; any other code returns false to report the transaction
        // as not handled.
        if (code == 1) {
            LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
            reply.writeNoException();
            ParcelUtil.writeParcelable(reply, liteSdkVersion);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            AdapterCreator adapterCreator = getAdapterCreator();
            reply.writeNoException();
            ParcelUtil.writeInterface(reply, adapterCreator);
            return true;
        }
    }

    public LiteSdkInfoStub(String descriptor) {
        super(descriptor);
    }
}
