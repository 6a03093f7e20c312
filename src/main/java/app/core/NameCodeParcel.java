/*
 * Parcelable carrying a name and an integer code, written as one framed object with the name in
 * field 1 and the code in field 2. CREATOR comes from ParcelCreator with selector 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameCodeParcel extends ParcelableBase {
    public static final Parcelable.Creator<NameCodeParcel> CREATOR = new ParcelCreator(2);
    public final String name;
    public final int code;

    public NameCodeParcel(int code, String name) {
        this.name = name;
        this.code = code;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // endObject must receive the value that beginObject returned in order to close the frame;
        // the int gets an explicit field header before writeInt.
        int header = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.name);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.code);
        ParcelWriter.endObject(dest, header);
    }
}
