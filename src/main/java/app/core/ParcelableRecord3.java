/*
 * Wraps a Bundle with a picker's saved selection. Both constructors forward to BundleParcelable,
 * which handles all parcel work.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved record of a picker's selection.
 */
public final class ParcelableRecord3 extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableRecord3> CREATOR = new ParcelCreator2(13);

    public ParcelableRecord3(Bundle values) {
        super(values);
    }

    public ParcelableRecord3(Parcel parcel) {
        super(parcel);
    }
}
