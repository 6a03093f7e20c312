/*
 * Adds only a creator to BundleParcelable: the superclass keeps and parcels the values, and
 * ParcelCreator2 kind 9 reads them back.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved view state.
 */
public final class ParcelableBundle extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelCreator2(9);

    public ParcelableBundle(Bundle values) {
        super(values);
    }

    public ParcelableBundle(Parcel parcel) {
        super(parcel);
    }
}
