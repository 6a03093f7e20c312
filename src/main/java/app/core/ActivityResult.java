/*
 * Wraps an activity's integer result code and an optional Intent so they can travel through a
 * Parcel. writeToParcel writes the code, then a 0/1 presence flag, then the Intent only when it
 * exists, so anything reading the parcel must consume the values in that order.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator2(0);
    public final int resultCode;
    public final Intent data;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // Maps -1 to "RESULT_OK" and 0 to "RESULT_CANCELED", and prints any other code as its
        // number, so a code of 5 shows as "5".
        sb.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        Intent intent = this.data;
        // The flag is written even when data is null, so a reader can tell whether Intent bytes
        // follow.
        dest.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(dest, flags);
        }
    }

    /**
     * The Intent comes first and the code second, the reverse of the field order.
     */
    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
