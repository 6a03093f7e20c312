// Stand-in: the parts of androidx.media's MediaSessionCompat that the app's parcel creator reads
// (queue item, result receiver wrapper, token); the served library keeps their constructors to
// itself.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;

import app.core.ParcelCreator2;

/**
 * A media session; here only the values that travel in parcels.
 */
public final class MediaSessionCompat {

    private MediaSessionCompat() {
    }

    /** An item of a play queue: its description and its id in the queue. */
    public static final class QueueItem implements Parcelable {
        public static final Parcelable.Creator<QueueItem> CREATOR = new ParcelCreator2(24);

        public final MediaDescriptionCompat description;
        public final long id;

        /**
         * Any description and id are accepted here. The androidx constructor throws
         * IllegalArgumentException for a null description or an id of QueueItem.UNKNOWN_ID.
         */
        public QueueItem(MediaDescriptionCompat description, long id) {
            this.description = description;
            this.id = id;
        }

        public QueueItem(Parcel parcel) {
            this.description = MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
            this.id = parcel.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            description.writeToParcel(dest, flags);
            dest.writeLong(id);
        }
    }

    /** A result receiver that travels in a parcel. */
    public static final class ResultReceiverWrapper implements Parcelable {
        public static final Parcelable.Creator<ResultReceiverWrapper> CREATOR = new ParcelCreator2(25);

        /** The wrapped receiver. */
        public ResultReceiver x;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            x.writeToParcel(dest, flags);
        }
    }

    /** The token of a session, wrapping the platform's token. */
    public static final class Token implements Parcelable {
        public static final Parcelable.Creator<Token> CREATOR = new ParcelCreator2(26);

        public final Parcelable inner;

        public Token(Parcelable inner) {
            this.inner = inner;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(inner, flags);
        }
    }
}
