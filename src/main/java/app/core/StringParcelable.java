/*
 * Wraps one string for parceling: writeToParcel opens an object header, writes the string as field
 * 15, then closes the header using the position that beginObjectHeader returned.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new ParcelCreator(20);
    public final String value;

    public StringParcelable(String value2) {
        this.value = value2;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeString(out, 15, this.value);
        ParcelWriter.finishObjectHeader(out, header);
    }
}
