/*
 * Wraps a Bundle as a Parcelable; CREATOR is the factory Android uses to read it back from a
 * Parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcel extends ParcelableBase {
  public final Bundle bundle;

  public static final Parcelable.Creator<BundleParcel> CREATOR =
      new ParcelCreator(0);

  public BundleParcel(Bundle bundle) {
    this.bundle = bundle;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the bundle as field 1 inside an object header.
    int headerPosition = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeBundle(dest, 1, this.bundle);
    // Must get the position that beginHeader returned, so these two calls bracket every field
    // write.
    ParcelWriter.finishHeader(dest, headerPosition);
  }
}
