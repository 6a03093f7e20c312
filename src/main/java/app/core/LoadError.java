/*
 * Carries an ad load error across processes as a Parcelable and prints it in readable form. Only
 * code, message and domain go into the parcel, written and read in that order, so cause and
 * responseInfo come back null on the other side.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad load error: a code, a message, the domain that raised it, an optional cause and the
 * response details attached to it. It crosses process bridges as a Parcelable.
 */
public final class LoadError implements Parcelable {
    public static final Parcelable.Creator<LoadError> CREATOR = new Parcelable.Creator<LoadError>() {
        @Override
        public LoadError createFromParcel(Parcel in) {
            // The reads must match the order in writeToParcel: the code int, then message, then
            // domain.
            return new LoadError(in.readInt(), in.readString(), in.readString(), null, null);
        }

        @Override
        public LoadError[] newArray(int size) {
            return new LoadError[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;
    public LoadError cause;
    public Object responseInfo;

    public LoadError(int code, String message, String domain, LoadError cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    public Object getResponseInfo() {
        return responseInfo;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
    }

    @Override
    public String toString() {
        // For example, code 3, message "No fill" and domain "ads" print as { Code: 3, Message: No
        // fill, Domain: ads }.
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
