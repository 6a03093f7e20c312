package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of a navigation entry. It keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator2(16);

    /** The saved values. */
    public final Bundle values;

    public ParcelableState(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public ParcelableState(Parcel parcel) {
        Bundle read = parcel.readBundle(ParcelableState.class.getClassLoader());
        this.values = read != null ? read : new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
