/*
 * Native ad image that holds a drawable, a URI, a scale, a pixel size and an extras map, and
 * serves them to local callers and across a binder. asInterface turns an IBinder into the API: it
 * uses the local object when one is registered under the descriptor and a NativeAdImageProxy
 * otherwise. onTransactCustom answers remote calls by writing the field that each transaction code
 * selects into the reply parcel.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdImage extends BinderStub implements NativeAdImageApi {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;
    public final Map extras;

    public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height, HashMap hashMap) {
        // This descriptor string has to match the one asInterface queries.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.extras = hashMap;
    }

    public static NativeAdImageApi asInterface(IBinder o) {
        // A null binder gives null instead of a proxy.
        if (o == null) {
            return null;
        }
        IInterface queryLocalInterface = o.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        if (queryLocalInterface instanceof NativeAdImageApi) {
            return (NativeAdImageApi) queryLocalInterface;
        }
        return new NativeAdImageProxy(o);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final ObjectHandle getDrawable() {
        // Each call wraps the drawable in a new WrappedObject.
        return new WrappedObject(this.drawable);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map getExtras() {
        return this.extras;
    }

    @Override
    public final boolean onTransactCustom(int n, Parcel parcel, Parcel parcel2) {
        switch (n) {
            case 6:
                parcel2.writeNoException();
                parcel2.writeMap(this.extras);
                break;
            case 5:
                parcel2.writeNoException();
                parcel2.writeInt(this.height);
                break;
            case 4:
                parcel2.writeNoException();
                parcel2.writeInt(this.width);
                break;
            case 3:
                parcel2.writeNoException();
                parcel2.writeDouble(this.scale);
                break;
            case 2:
                parcel2.writeNoException();
                ParcelUtil.writeParcelable(parcel2, this.uri);
                break;
            case 1:
                ObjectHandle drawable = getDrawable();
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, drawable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }
}
