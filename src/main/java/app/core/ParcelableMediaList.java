package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one fragment. It keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public final class ParcelableMediaList implements Parcelable {
    public static final Parcelable.Creator<ParcelableMediaList> CREATOR = new ParcelCreator2(5);

    /** The saved values. */
    public final Bundle values;

    public ParcelableMediaList(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public ParcelableMediaList(Parcel parcel) {
        Bundle read = parcel.readBundle(ParcelableMediaList.class.getClassLoader());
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
