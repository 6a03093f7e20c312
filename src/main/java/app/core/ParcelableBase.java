/*
 * Gives subclasses a describeContents of 0, so each one has only writeToParcel left to write.
 */
package app.core;

import android.os.Parcelable;

/**
 * Base of the parcelable value classes: they write themselves field by field, and none holds a
 * file descriptor.
 */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
