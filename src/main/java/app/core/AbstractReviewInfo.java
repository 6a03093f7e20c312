/*
 * Writes a ReviewInfo into a parcel as its pending intent, then its auto-launch flag, and the
 * CREATOR reads them back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A review request handed out by the review manager; it travels between components as a parcel
 * holding its pending intent and auto-launch flag.
 */
public abstract class AbstractReviewInfo implements Parcelable {

    public static final Creator<AbstractReviewInfo> CREATOR = new Creator<AbstractReviewInfo>() {
        @Override
        public AbstractReviewInfo createFromParcel(Parcel in) {
            // The read order must match writeToParcel: the parcelable first, then the int. Any
            // nonzero int means autoLaunch is true. A ReviewInfo is always built.
            return new ReviewInfo(in.readParcelable(AbstractReviewInfo.class.getClassLoader()), in.readInt() != 0);
        }

        @Override
        public AbstractReviewInfo[] newArray(int size) {
            return new AbstractReviewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only ReviewInfo instances can be written; any other subclass fails this cast.
        ReviewInfo info = (ReviewInfo) this;
        dest.writeParcelable(info.pendingIntent, flags);
        // The boolean travels as an int, 1 or 0.
        dest.writeInt(info.autoLaunch ? 1 : 0);
    }
}
