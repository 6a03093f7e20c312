/*
 * Client-side proxy that forwards NativeCustomTemplateAdApi calls over a binder: each method fills
 * a data parcel, transacts with its own code and reads the result from the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCustomTemplateAdProxy extends BinderWrapper implements NativeCustomTemplateAdApi {
    public NativeCustomTemplateAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 3);
    }

    @Override
    public final boolean isViewEligible(ObjectHandle handle) {
        Parcel data = obtainData();
        ParcelUtil.writeInterface(data, handle);
        Parcel reply = transact(data, 10);
        // A boolean comes back as an int, where any nonzero value means true.
        boolean result = reply.readInt() != 0;
        // The reply is recycled only after its value has been read.
        reply.recycle();
        return result;
    }
    @Override
    public final String getCustomTemplateId() {
        Parcel reply = transact(obtainData(), 4);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean registerView(ObjectHandle handle) {
        Parcel data = obtainData();
        ParcelUtil.writeInterface(data, handle);
        Parcel reply = transact(data, 17);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
    @Override
    public final ObjectHandle getContentView() {
        // Reading the object handle from the reply parcel is delegated to
        // BinderHelper.readObjectHandle.
        return BinderHelper.readObjectHandle(transact(obtainData(), 9));
    }
}
