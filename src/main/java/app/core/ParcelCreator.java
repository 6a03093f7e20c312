/*
 * Acts as the shared Creator for several parcelable kinds, keeping the kind only so it can be
 * named in the error that every read raises.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The creator of the ads and sign-in parcelables (ListParcelable, NameCodeParcel,
 * AccountSignInResult, StringParcelable, CacheConfigParcel, BundleParcel, StatusResult), which one
 * class serves, told apart by {@code kind}. These values only ever travel to the ads and sign-in
 * services, which are not part of this build, so none is read back here: reading one fails plainly.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("parcelable kind " + kind + " is not read in this build");
    }

    @Override
    public Object[] newArray(int size) {
        // Gives plain Parcelable arrays of the requested size, whatever the kind.
        return new Parcelable[size];
    }
}
