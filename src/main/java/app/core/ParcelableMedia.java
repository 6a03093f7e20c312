package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one back stack entry. It keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public final class ParcelableMedia implements Parcelable {
    public static final Parcelable.Creator<ParcelableMedia> CREATOR = new ParcelCreator2(4);

    /** The saved values. */
    public final Bundle values;

    public ParcelableMedia(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public ParcelableMedia(Parcel parcel) {
        Bundle read = parcel.readBundle(ParcelableMedia.class.getClassLoader());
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
