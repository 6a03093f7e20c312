/*
 * Holds a named callback request as an immutable Parcelable: a name, a parameters parcel, an
 * origin string and a timeout in milliseconds. writeToParcel lays out the fields under tags 2 to 5
 * inside one object header, so changing a tag or its order changes the wire layout that readers
 * through CREATOR depend on.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallbackSpec extends ParcelableBase {
    public static final Parcelable.Creator<CallbackSpec> CREATOR = new SafeCreator(11);

    public final String name;

    public final ParamsParcel params;

    public final String origin;

    public final long timeoutMillis;

    public CallbackSpec(String name, ParamsParcel params, String origin, long timeoutMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final String toString() {
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + String.valueOf(this.params);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeParcelable(parcel, 3, this.params, flags);
        ParcelWriter.writeString(parcel, 4, this.origin);
        // The header declares tag 5 with an 8-byte payload, exactly the size of the raw long
        // written next.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timeoutMillis);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Copies every field of source except the timeout, which is replaced by the given value;
     * source must not be null.
     */
    public CallbackSpec(CallbackSpec source, long timeoutMillis) {
        Preconditions2.checkNotNull(source);
        this.name = source.name;
        this.params = source.params;
        this.origin = source.origin;
        this.timeoutMillis = timeoutMillis;
    }
}
