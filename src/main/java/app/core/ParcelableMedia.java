/*
 * Wraps a Bundle of saved values for one back stack entry. Both constructors pass straight to
 * BundleParcelable, which does all the writing and reading.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one back stack entry.
 */
public final class ParcelableMedia extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableMedia> CREATOR = new ParcelCreator2(4);

    public ParcelableMedia(Bundle values) {
        super(values);
    }

    public ParcelableMedia(Parcel parcel) {
        super(parcel);
    }
}
