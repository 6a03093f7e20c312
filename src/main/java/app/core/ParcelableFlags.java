/*
 * Saves a list's anchor as two ints and a boolean written as an int, 1 for true; a reader must
 * take them in the same order: position, offset, then the end flag.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved scroll of a list: the position of the item at the anchor, its offset and whether the
 * anchor is the list's end.
 */
public final class ParcelableFlags implements Parcelable {
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new ParcelCreator2(19);

    public int position;
    public int offset;
    public boolean fromEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(offset);
        dest.writeInt(fromEnd ? 1 : 0);
    }
}
