// Stand-in: the part of androidx.media's MediaBrowserCompat that the app's parcel creator reads
// (its media item); the served library keeps these constructors to itself.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelCreator2;

/**
 * Browses the media of a media browser service; here only its media items.
 */
public final class MediaBrowserCompat {

    private MediaBrowserCompat() {
    }

    /** An item of a media browser: its flags (browsable, playable) and its description. */
    public static class MediaItem implements Parcelable {
        public static final Parcelable.Creator<MediaItem> CREATOR = new ParcelCreator2(21);

        public final int flags;
        public final MediaDescriptionCompat description;

        /**
         * Any description is accepted here. The androidx constructor throws
         * IllegalArgumentException for a null description or one without a media id.
         */
        public MediaItem(MediaDescriptionCompat description, int flags) {
            this.flags = flags;
            this.description = description;
        }

        public MediaItem(Parcel parcel) {
            this.flags = parcel.readInt();
            this.description = MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.flags);
            description.writeToParcel(dest, flags);
        }
    }
}
