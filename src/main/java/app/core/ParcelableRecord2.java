/*
 * Wraps a Bundle holding a picker's saved record. Both constructors only forward to
 * BundleParcelable, which does all parcel work.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved record of a picker.
 */
public final class ParcelableRecord2 extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new ParcelCreator2(12);

    public ParcelableRecord2(Bundle values) {
        super(values);
    }

    public ParcelableRecord2(Parcel parcel) {
        super(parcel);
    }
}
