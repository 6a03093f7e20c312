/*
 * Holds a fragment manager's saved state in public fields that the caller fills and that are
 * written to a parcel in a fixed order. keys and states start as empty lists, so those two are
 * written even when nothing was saved; the other lists and the array start null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The saved state of a fragment manager: the names of its active and added fragments, its back
 * stack, the next back stack index, the primary fragment, the saved results by key and the
 * launches still waiting for a result.
 */
public final class ParcelableCollection implements Parcelable {
    public static final Parcelable.Creator<ParcelableCollection> CREATOR = new ParcelCreator2(15);

    public ArrayList active;
    public ArrayList added;
    public ParcelableMedia[] entries;
    public int index;
    public String primary;
    public ArrayList keys = new ArrayList();
    public ArrayList states = new ArrayList();
    public ArrayList launched;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order that {@link ParcelCreator2} reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(active);
        dest.writeStringList(added);
        dest.writeTypedArray(entries, flags);
        dest.writeInt(index);
        dest.writeString(primary);
        dest.writeStringList(keys);
        // states and launched go as typed lists, so their elements are written without class names
        // and the reader must supply the matching creator.
        dest.writeTypedList(states);
        dest.writeTypedList(launched);
    }
}
