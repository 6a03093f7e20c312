/*
 * Saved view state that adds one checked flag to the parent's state. The flag is written as int 1
 * or 0 after the superclass data and read back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBooleanState extends BaseSavedState {
    public static final Parcelable.Creator<SavedBooleanState> CREATOR = new SavedStateCreator(7);
    public boolean checked;

    public SavedBooleanState(Parcelable superState) {
        super(superState);
    }

    public SavedBooleanState(Parcel source, ClassLoader loader) {
        super(source, loader);
        if (loader == null) {
            SavedBooleanState.class.getClassLoader();
        }
        // Any stored value other than 1 reads back as false.
        this.checked = source.readInt() == 1;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.checked ? 1 : 0);
    }
}
