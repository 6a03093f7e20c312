/*
 * Wraps a Bundle holding a navigation entry's saved state. Both constructors forward to
 * BundleParcelable, which does all parcel work.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of a navigation entry.
 */
public final class ParcelableState extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator2(16);

    public ParcelableState(Bundle values) {
        super(values);
    }

    public ParcelableState(Parcel parcel) {
        super(parcel);
    }
}
