/*
 * A parcelable sticker record. `writeToParcel` writes its fields in a fixed order, so any reader
 * has to consume them in the same order. The enum-like fields are written as name strings or null.
 * `sourceType` is not coded as a number, and `vectorType` is only ever written as "SVG" or null.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Sticker implements Parcelable {
    public static final Parcelable.Creator<Sticker> CREATOR = new ParcelableCreators(11);
    public String stickerId;
    public int width;
    public int height;
    public String imageUrl;
    public String remoteName;
    public int sourceType;
    public Uri uri;
    public String mimeType;
    public String label;
    public boolean isLocked;
    public boolean isVisible;
    public int vectorType;
    public boolean isFlipped;

    public Sticker() {
        // The no-argument constructor gives the default label "Sticker"; the int constructor
        // leaves every field at its default, so `label` is null.
        this.label = "Sticker";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.stickerId);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.mimeType);
        String str = null;
        String vectorName;
        // Any non-zero vectorType is checked and then written as "SVG"; zero writes null.
        if (this.vectorType != 0) {
            EnumOrdinals.check(this.vectorType);
            vectorName = "SVG";
        } else {
            vectorName = null;
        }
        parcel.writeString(vectorName);
        parcel.writeString(this.remoteName);
        // Booleans are written as one byte each, 1 for true and 0 for false.
        parcel.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        parcel.writeString(this.label);
        parcel.writeByte(this.isFlipped ? (byte) 1 : (byte) 0);
        // Source types 1 to 4 are written by name and 0 as null. Any other value throws, so the
        // parcel is left partly written.
        switch (this.sourceType) {
            case 0:
                str = null;
                break;
            case 1:
                str = "REMOTE";
                break;
            case 2:
                str = "BUNDLED";
                break;
            case 3:
                str = "GALLERY";
                break;
            case 4:
                str = "AUDIO_ART";
                break;
            default:
                throw null;
        }
        parcel.writeString(str);
        // The uri comes last, after the source type string.
        parcel.writeParcelable(this.uri, flags);
    }

    public Sticker(int ignored) {
    }
}
