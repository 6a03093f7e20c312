/*
 * Saves a view's parent state plus one index. writeToParcel writes the parent's part first and the
 * index after it. The Parcel constructor reads only the parent's part, so the caller must then
 * read index from the same parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * The saved state of a view that shows one item of several: its parent's state and the index of
 * the item shown.
 */
public class ParcelableIndex extends AbsSavedState {
    /**
     * Both sides must keep the same order: the parent's state first, then one int.
     */
    public static final Parcelable.Creator<ParcelableIndex> CREATOR = new ParcelCreator2(28);

    /** The index of the item shown. */
    public int index;

    public ParcelableIndex(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state; the caller reads {@link #index} after it. */
    public ParcelableIndex(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(index);
    }
}
