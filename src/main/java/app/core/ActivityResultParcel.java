/*
 * A parcelable pair of a result code and an optional intent. The intent is written after a 0/1
 * presence flag, so a null intent survives the round trip. createFromParcel must read in the same
 * order as writeToParcel writes.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result an activity returned: its result code and the intent with its data, if any.
 */
public final class ActivityResultParcel implements Parcelable {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new Parcelable.Creator<ActivityResultParcel>() {
        @Override
        public ActivityResultParcel createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            // Reads the flag before the intent. A flag of 0 means no intent bytes follow.
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new ActivityResultParcel(resultCode, data);
        }

        @Override
        public ActivityResultParcel[] newArray(int size) {
            return new ActivityResultParcel[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public ActivityResultParcel(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(resultCode);
        // 1 when an intent follows, 0 when data is null.
        out.writeInt(data == null ? 0 : 1);
        if (data != null) {
            // The intent's bytes follow the flag directly, which is where createFromParcel expects
            // them.
            data.writeToParcel(out, flags);
        }
    }
}
