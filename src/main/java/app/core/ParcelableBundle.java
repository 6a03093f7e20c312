package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved view state. It keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public final class ParcelableBundle implements Parcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelCreator2(9);

    /** The saved values. */
    public final Bundle values;

    public ParcelableBundle(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public ParcelableBundle(Parcel parcel) {
        Bundle read = parcel.readBundle(ParcelableBundle.class.getClassLoader());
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
