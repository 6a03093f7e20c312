/*
 * Rebuilds a Sticker by reading its fields from a parcel one after another, so the read order must
 * match the write order exactly, since one extra or missing read shifts every later field. Two
 * fields travel as names: the vector type as a string where only "SVG" counts, and the source type
 * as one of four names mapped to numbers.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the stickers (kind 11): it reads a {@link Sticker} back in the order
 * that Sticker.writeToParcel writes its fields, turning the names of the vector and source types
 * back into their numbers.
 */
public final class ParcelableCreators implements Parcelable.Creator<Sticker> {
    public final int kind;

    public ParcelableCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Sticker createFromParcel(Parcel parcel) {
        Sticker sticker = new Sticker(0);
        sticker.stickerId = parcel.readString();
        sticker.width = parcel.readInt();
        sticker.height = parcel.readInt();
        sticker.imageUrl = parcel.readString();
        sticker.mimeType = parcel.readString();
        // "SVG" is vector type 1; null means no vector.
        sticker.vectorType = "SVG".equals(parcel.readString()) ? 1 : 0;
        sticker.remoteName = parcel.readString();
        // Booleans arrive as single bytes, and any nonzero byte means true.
        sticker.isLocked = parcel.readByte() != 0;
        sticker.isVisible = parcel.readByte() != 0;
        sticker.label = parcel.readString();
        sticker.isFlipped = parcel.readByte() != 0;
        sticker.sourceType = sourceTypeOf(parcel.readString());
        sticker.uri = parcel.readParcelable(Uri.class.getClassLoader());
        return sticker;
    }

    /** The number that writeToParcel writes as the given source name; null is 0. */
    private static int sourceTypeOf(String name) {
        if (name == null) {
            return 0;
        }
        switch (name) {
            case "REMOTE":
                return 1;
            case "BUNDLED":
                return 2;
            case "GALLERY":
                return 3;
            case "AUDIO_ART":
                return 4;
            default:
                // An unknown name fails the whole read instead of falling back to a type, so each
                // new source name needs its own case here.
                throw new IllegalArgumentException("Unknown sticker source: " + name);
        }
    }

    @Override
    public Sticker[] newArray(int size) {
        return new Sticker[size];
    }
}
