package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {
    public static final int NULL_MARKER = 0;

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readNullableParcelable(Parcel parcel) {
        Parcelable.Creator creator = Bundle.CREATOR;
        // An int 0 marks null. Any other value means a Bundle follows and is read with
        // Bundle.CREATOR.
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    /** Writes an int 0 for null, else an int 1 followed by the parcelable, as the reader expects. */
    public static void writeTo(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(NULL_MARKER);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
