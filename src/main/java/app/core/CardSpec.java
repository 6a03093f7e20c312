/*
 * A Parcelable value of three fields that are written and read in one fixed order: code, then
 * message, then domain. CREATOR rebuilds an instance by reading an int and then two strings, which
 * mirrors writeToParcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome that an ad adapter reports for one response: a code, a message and its domain.
 * getDetails gives them as JSON for logs.
 */
public final class CardSpec implements Parcelable {
    public static final Parcelable.Creator<CardSpec> CREATOR = new Parcelable.Creator<CardSpec>() {
        @Override
        public CardSpec createFromParcel(Parcel in) {
            // The read order must match writeToParcel exactly; swapping the order on either side
            // would scramble the fields.
            return new CardSpec(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public CardSpec[] newArray(int size) {
            return new CardSpec[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public CardSpec(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Builds a fresh object on each call with the keys Code, Message and Domain. For a null
     * message or domain, org.json's put removes that key, so the key is simply absent.
     */
    public JSONObject getDetails() {
        JSONObject details = new JSONObject();
        try {
            details.put("Code", code);
            details.put("Message", message);
            details.put("Domain", domain);
        } catch (JSONException ignored) {
            // put only throws for non-finite numbers, which an int never is
        }
        return details;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
    }
}
