/*
 * Saves and restores a text input's error text and error-enabled flag on top of the parent saved
 * state. writeToParcel writes the parent state, then the error, then the flag, and the Parcel
 * constructor reads them back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends BaseSavedState {

    public static final Parcelable.Creator<TextInputSavedState> CREATOR =
            new SavedStateCreator(11);
    public CharSequence error;
    public boolean errorEnabled;


    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " error="
                + error
                + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // TextUtils writes a marker for a null error, and CHAR_SEQUENCE_CREATOR turns it back into
        // null, so a missing error survives the round trip.
        TextUtils.writeToParcel(error, dest, flags);
        dest.writeInt(errorEnabled ? 1 : 0);
    }

    public TextInputSavedState(Parcel p, ClassLoader loader) {
        super(p, loader);
        error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p);
        // Any value other than 1 restores errorEnabled as false.
        errorEnabled = p.readInt() == 1;
    }

    /**
     * Used when saving: error stays null and errorEnabled stays false until the caller sets them.
     */
    public TextInputSavedState(Parcelable superState) {
        super(superState);
    }
}
