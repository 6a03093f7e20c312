package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved values of an event that is handed on between screens. It keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public final class ParcelableEvent implements Parcelable {
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelCreator2(17);

    /** The saved values. */
    public final Bundle values;

    public ParcelableEvent(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public ParcelableEvent(Parcel parcel) {
        Bundle read = parcel.readBundle(ParcelableEvent.class.getClassLoader());
        this.values = read != null ? read : new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
