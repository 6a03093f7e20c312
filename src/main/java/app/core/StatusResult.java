/*
 * Parcelable status value whose constructor stores kind and level as their normalized values minus
 * one. writeToParcel writes each field under ids 1 to 5 with its byte size, between a begin call
 * and a finish call that frame the object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResult extends ParcelableBase {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelCreator(7);
    public final boolean enabled;
    public final String tag;
    public final int kindIndex;
    public final int levelIndex;
    public final long timeoutMs;

    public StatusResult(boolean enabled, String tag, int kindIndex, int levelIndex, long timeoutMs) {
        this.enabled = enabled;
        this.tag = tag;
        // The minus one shifts the normalized value down; for example, a normalized kind of 1 is
        // stored as 0.
        this.kindIndex = HashFunctions.normalizeKind(kindIndex) - 1;
        this.levelIndex = SignatureVerifier.normalizeLevel(levelIndex) - 1;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.tag);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.kindIndex);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.levelIndex);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timeoutMs);
        // finishObject receives the position returned by beginObject, so it can complete the
        // header for the bytes written since.
        ParcelWriter.finishObject(parcel, headerStart);
    }
}
