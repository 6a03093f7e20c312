/*
 * Parcelable holding a boolean flag and a list. It is written as one framed object with the flag
 * as field 2 and the list as field 3, and CREATOR builds instances back from parcels.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ListParcelable> CREATOR = new ParcelCreator(21);
    public final boolean flag;
    public final List items;

    public ListParcelable(List list, boolean z) {
        this.flag = z;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position lets finishObject close the object once both fields are
        // written.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // The flag goes out as an int, 1 for true and 0 for false, after a header of length 4.
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.finishObject(parcel, start);
    }
}
