/*
 * Snapshots an analytics parameter bundle and writes it as field 2 of the tagged parcel layout.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of an analytics event, kept as a copy of the bundle they came in; parcelled as
 * that bundle.
 */
public final class ParamsParcel implements Parcelable {
    public final Bundle bundle;

    public ParamsParcel(Bundle bundle) {
        // The copy keeps later changes to the caller's bundle out; a null bundle becomes an empty
        // one, so the field is always written.
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.writeBundle(parcel, 2, bundle);
    }
}
