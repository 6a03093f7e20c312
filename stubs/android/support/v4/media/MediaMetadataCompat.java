// Stand-in: androidx.media's MediaMetadataCompat, with the parcel constructor that the app's
// parcel creator uses; the served library keeps it to itself.
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelCreator2;

/**
 * The metadata of a media item (title, artist, duration...), kept in a bundle by key.
 */
public final class MediaMetadataCompat implements Parcelable {
    public static final Parcelable.Creator<MediaMetadataCompat> CREATOR = new ParcelCreator2(23);

    public final Bundle bundle;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public MediaMetadataCompat(Parcel parcel) {
        Bundle read = parcel.readBundle(MediaMetadataCompat.class.getClassLoader());
        this.bundle = read != null ? read : new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
