package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved record of a picker's selection. It keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public final class ParcelableRecord3 implements Parcelable {
    public static final Parcelable.Creator<ParcelableRecord3> CREATOR = new ParcelCreator2(13);

    /** The saved values. */
    public final Bundle values;

    public ParcelableRecord3(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public ParcelableRecord3(Parcel parcel) {
        Bundle read = parcel.readBundle(ParcelableRecord3.class.getClassLoader());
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
