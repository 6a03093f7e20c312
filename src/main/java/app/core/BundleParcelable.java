/*
 * Base for saved states whose whole content is one Bundle. A parcel therefore carries a single
 * bundle each way, and values is never null after either constructor.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A saved state that keeps its values in a bundle, which is what it writes to a parcel and what
 * {@link ParcelCreator2} reads back.
 */
public abstract class BundleParcelable extends ParcelableBase {

    /** The saved values. */
    public final Bundle values;

    protected BundleParcelable(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    protected BundleParcelable(Parcel parcel) {
        // Reads with the subclass's class loader so that parcelables nested in the bundle can be
        // unmarshalled. An absent bundle becomes an empty one.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        this.values = read != null ? read : new Bundle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
