/*
 * Extends the platform's saved view state with one checked flag: writing puts the parent's state
 * first, then the flag as one byte, 1 or 0. The parcel constructor restores only the parent's
 * part, so the reader must then read that byte into flag.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * The saved state of a checkable view: its parent's state and whether it is checked.
 */
public class ParcelableFlagHolder extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableFlagHolder> CREATOR = new ParcelCreator2(1);

    /** Whether the view is checked. */
    public boolean flag;

    public ParcelableFlagHolder(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state; the caller reads {@link #flag} after it. */
    public ParcelableFlagHolder(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
