/*
 * Wraps an Android Bundle as a parcelable, iterable value. Readers pull a "value" double and a
 * "currency" string out of it, iteration walks the bundle's key set, and parceling writes a copy
 * of the bundle inside a header block.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleValue extends ParcelableBase implements Iterable {

    public final Bundle bundle;

    public BundleValue(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns a new Bundle built from the wrapped one, so callers can add or remove keys without
     * changing this object's mappings.
     */
    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    /**
     * getDouble yields 0.0 when the key is absent, so a missing value reads as 0.0, never null.
     */
    public final Double getValue() {
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final Iterator iterator() {
        TreeNodeIterator keyIterator = new TreeNodeIterator(3);
        keyIterator.keys = this.bundle.keySet().iterator();
        return keyIterator;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // endHeader needs the position that beginHeader returned, and the bundle copy is written
        // as field 2 between the two calls.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, toBundle());
        ParcelWriter.endHeader(parcel, headerPosition);
    }

    public static final Parcelable.Creator<BundleValue> CREATOR = new ValueCreator(10);
}
