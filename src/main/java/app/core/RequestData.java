/*
 * Sends a bundle of request arguments across processes: writeToParcel writes the bundle, and
 * CREATOR reads it back into a new RequestData.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A request to a remote service: its arguments, sent in a parcel. */
public class RequestData implements Parcelable {
    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel source) {
            // Reading with this class's loader lets the bundle rebuild values of app classes that
            // it holds.
            return new RequestData(source.readBundle(RequestData.class.getClassLoader()));
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };

    public final Bundle args;

    public RequestData(Bundle args) {
        this.args = args;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(args);
    }
}
