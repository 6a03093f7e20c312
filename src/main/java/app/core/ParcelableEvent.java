/*
 * Adds only a creator to BundleParcelable: the superclass holds and parcels the values,
 * ParcelCreator2 kind 17 restores them, and the constructors just pass through.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved values of an event that is handed on between screens.
 */
public final class ParcelableEvent extends BundleParcelable {
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelCreator2(17);

    public ParcelableEvent(Bundle values) {
        super(values);
    }

    public ParcelableEvent(Parcel parcel) {
        super(parcel);
    }
}
