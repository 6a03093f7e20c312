/*
 * Holds one point in time and allows every date at or after it. Only point goes into the parcel,
 * so the check is rebuilt from that single long.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A date check of a date picker: it allows the days from {@link #point} (milliseconds since the
 * epoch) on.
 */
public final class ParcelableLong implements Parcelable {
    public static final Parcelable.Creator<ParcelableLong> CREATOR = new ParcelCreator2(10);

    public final long point;

    public ParcelableLong(long point) {
        this.point = point;
    }

    /** True when the day at the given time is allowed. */
    public boolean isValid(long date) {
        // Inclusive: with point 1000, a date of 1000 passes and 999 does not.
        return date >= point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(point);
    }
}
