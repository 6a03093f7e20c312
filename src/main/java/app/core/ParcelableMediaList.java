/*
 * Wraps a Bundle of saved values for one fragment. Both constructors hand off to BundleParcelable,
 * which does every write and read.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one fragment.
 */
public final class ParcelableMediaList extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableMediaList> CREATOR = new ParcelCreator2(5);

    public ParcelableMediaList(Bundle values) {
        super(values);
    }

    public ParcelableMediaList(Parcel parcel) {
        super(parcel);
    }
}
