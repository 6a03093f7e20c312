/*
 * Saves a view's parent state plus one optional Integer. The parent's part is written first, then
 * value through writeValue, which can also record null. The Parcel constructor reads only the
 * parent's part and leaves value to the caller.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * The saved state of a view that keeps one optional number, such as the checked id of a group.
 */
public class ParcelableValue extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableValue> CREATOR = new ParcelCreator2(20);

    /** The kept number, or null when there is none. */
    public Integer value;

    public ParcelableValue(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state; the caller reads {@link #value} after it. */
    public ParcelableValue(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(value);
    }
}
