/*
 * Extends the platform's saved view state with a slider's settings, written after the parent's
 * state in a fixed order: the two range ends, the list of thumb values, the step and the focus
 * flag. The parcel constructor reads only the parent's part, so the reader must read these fields
 * afterwards in that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import java.util.ArrayList;

/**
 * The saved state of a slider: its range, its thumb values, its step and whether it had focus.
 */
public class ParcelableFloatList extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableFloatList> CREATOR = new ParcelCreator2(7);

    public float valueFrom;
    public float valueTo;
    /** The values of the thumbs, as Floats. */
    public ArrayList values = new ArrayList();
    public float stepSize;
    public boolean focused;

    public ParcelableFloatList(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state; the caller reads the slider's fields after it. */
    public ParcelableFloatList(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(valueFrom);
        dest.writeFloat(valueTo);
        dest.writeList(values);
        dest.writeFloat(stepSize);
        // The focus flag goes as a one-element boolean array, so it must be read back the same
        // way.
        dest.writeBooleanArray(new boolean[]{focused});
    }
}
