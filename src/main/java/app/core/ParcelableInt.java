/*
 * Carries one int through a parcel: writeToParcel writes only value, so the creator must read back
 * exactly one int.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One number that travels in a parcel, such as a chosen index.
 */
public final class ParcelableInt implements Parcelable {
    public static final Parcelable.Creator<ParcelableInt> CREATOR = new ParcelCreator2(11);

    public final int value;

    public ParcelableInt(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
