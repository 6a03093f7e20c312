/*
 * Records a pending result launch as a name and a request code. Both are mutable fields set after
 * construction. writeToParcel writes name first, then code.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A launch for a result that is still waiting: the name of who launched it and its request code.
 */
public final class ParcelableString implements Parcelable {
    public static final Parcelable.Creator<ParcelableString> CREATOR = new ParcelCreator2(14);

    public String name;
    public int code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
    }
}
