/*
 * Bundles a date picker's bounds, all fixed at construction: the start, end and selected months,
 * the date check and the week's first day. The months and the check are written as nested
 * parcelables, and the day follows as an int.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bounds of a date picker: its first and last month, the month it opens at, the check that
 * tells which days may be picked and the first day of the week.
 */
public final class ParcelableTuple implements Parcelable {
    public static final Parcelable.Creator<ParcelableTuple> CREATOR = new ParcelCreator2(8);

    public final ParcelableSize start;
    public final ParcelableSize end;
    public final ParcelableLong validator;
    public final ParcelableSize selected;
    public final int firstDayOfWeek;

    public ParcelableTuple(ParcelableSize start, ParcelableSize end, ParcelableLong validator,
            ParcelableSize selected, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.selected = selected;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order that {@link ParcelCreator2} reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is start, end, selected, validator, which is not the constructor's
        // argument order. Any reader must follow this order.
        dest.writeParcelable(start, 0);
        dest.writeParcelable(end, 0);
        dest.writeParcelable(selected, 0);
        dest.writeParcelable(validator, 0);
        dest.writeInt(firstDayOfWeek);
    }
}
