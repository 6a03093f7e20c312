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
}
