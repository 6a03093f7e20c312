/*
 * Writes an intent sender request into a Parcel so it can be passed on; CREATOR is the
 * ParcelCreator2 built with 18.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to start an intent sender for a result: the sender, the intent that fills it in, and
 * the flags mask and values it is started with.
 */
public final class IntentSenderParcel implements Parcelable {
    public static final Parcelable.Creator<IntentSenderParcel> CREATOR = new ParcelCreator2(18);

    public final IntentSender intentSender;
    public final Intent fillInIntent;
    /**
     * The mask picks which intent flags flagsValues replaces when the sender is started.
     */
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderParcel(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flagged in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order sender, fill-in intent, mask, values, and whatever
        // reads the parcel must read them in that same order; a null fill-in intent is written as
        // a null marker.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
