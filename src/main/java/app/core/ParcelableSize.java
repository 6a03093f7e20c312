/*
 * Identifies a month by year and month number and compares by value. Two instances for the same
 * month are equal and hash alike. of is a plain factory, and the parcel holds year, then month.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A month of a year, as a date picker pages through them; month runs from 1 to 12.
 */
public final class ParcelableSize implements Parcelable {
    public static final Parcelable.Creator<ParcelableSize> CREATOR = new ParcelCreator2(27);

    public final int year;
    public final int month;

    public ParcelableSize(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /** The given month of the given year. */
    public static ParcelableSize of(int year, int month) {
        return new ParcelableSize(year, month);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParcelableSize && ((ParcelableSize) other).year == year
                && ((ParcelableSize) other).month == month;
    }

    @Override
    public int hashCode() {
        // Mixes both fields. For example, year 10 and month 3 give 10*31+3 = 313.
        return year * 31 + month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
