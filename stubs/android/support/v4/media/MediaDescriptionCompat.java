// Stand-in: androidx.media's MediaDescriptionCompat, with the constructor and field that the
// app's parcel creator uses; the served library keeps them to itself.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelCreator2;

/**
 * The description of a media item: its id, title, subtitle, description, icon, extras and
 * media uri. It travels in a parcel as the platform's MediaDescription.
 */
public final class MediaDescriptionCompat implements Parcelable {
    public static final Parcelable.Creator<MediaDescriptionCompat> CREATOR = new ParcelCreator2(22);

    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    /** The platform description this one was read from or written as, once made. */
    public Object N;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle,
            CharSequence description, Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }

    /** The platform description with the same values. */
    public MediaDescription toMediaDescription() {
        // Builds the platform description once and caches it in N. Unlike androidx, setMediaUri is
        // called on every API level; the library calls it only from API 23 and below that puts the
        // uri into the extras.
        if (N == null) {
            N = new MediaDescription.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
                    .setDescription(description).setIconBitmap(iconBitmap).setIconUri(iconUri)
                    .setExtras(extras).setMediaUri(mediaUri).build();
        }
        return (MediaDescription) N;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Always writes the platform description. Below API 21, androidx writes the fields one by
        // one instead.
        toMediaDescription().writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return title + ", " + subtitle + ", " + description;
    }
}
