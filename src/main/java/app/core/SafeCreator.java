/*
 * Reads a parcelable written as numbered fields. Each field starts with an int header: the low 16
 * bits are the field id and the high 16 bits the payload size, where 0xFFFF means a separate int
 * size follows. Only kind 11 is read: it walks the fields of one object, keeps the name, params,
 * origin and timeout, and builds a CallbackSpec from them. Other kinds throw on read but still get
 * arrays from newArray.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The creator of the parcelables that {@link ParcelWriter} writes as numbered fields, each with a
 * header of its id and size, told apart by {@code kind}. Kind 11 reads a {@link CallbackSpec};
 * no other kind is read in this build.
 */
public final class SafeCreator implements Parcelable.Creator {
    public final int kind;

    public SafeCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 11) {
            throw new UnsupportedOperationException("parcelable kind " + kind + " is not read in this build");
        }
        // The outer header only sets where the object ends; its id is not checked.
        int end = readFieldEnd(parcel, parcel.readInt());
        String name = null;
        ParamsParcel params = null;
        String origin = null;
        // A field that never appears keeps these values: null strings and params, and a timeout of
        // 0.
        long timeoutMillis = 0L;
        // Fields may come in any order; an unknown one is skipped by its size.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = readFieldEnd(parcel, header);
            // For example, header 0x00080005 is id 5 with 8 bytes, so readLong consumes the whole
            // field. A repeated id overwrites the earlier value.
            switch (header & 0xFFFF) {
                case 2:
                    name = parcel.readString();
                    break;
                case 3:
                    params = new ParamsParcel(readBundleField(parcel, fieldEnd));
                    break;
                case 4:
                    origin = parcel.readString();
                    break;
                case 5:
                    timeoutMillis = parcel.readLong();
                    break;
                default:
                    break;
            }
            // Jumping to the field's end keeps the reader aligned whether a known field was read
            // short or an unknown one was not read at all.
            parcel.setDataPosition(fieldEnd);
        }
        // Stops exactly after the object, so the next value in the parcel is read from the right
        // place.
        parcel.setDataPosition(end);
        return new CallbackSpec(name, params, origin, timeoutMillis);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 11 ? new CallbackSpec[size] : new Parcelable[size];
    }

    /** Where the field whose header was just read ends; a size of 0xFFFF is followed by the real one. */
    private static int readFieldEnd(Parcel parcel, int header) {
        int size = header >>> 16;
        if (size == 0xFFFF) {
            size = parcel.readInt();
        }
        // The size counts from the position after the header, and after the extra size int when
        // there is one. For example, a header 0xFFFF0002 followed by 300 ends 300 bytes after that
        // int.
        return parcel.dataPosition() + size;
    }

    /** The bundle of field 2 among the fields that end at end, or null when there is none. */
    private static Bundle readBundleField(Parcel parcel, int end) {
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = readFieldEnd(parcel, header);
            // Among the nested fields, only id 2 is kept, and the last one wins if it repeats;
            // every other field is skipped by its size.
            if ((header & 0xFFFF) == 2) {
                // The class's own loader is passed so that classes stored inside the bundle can be
                // resolved.
                bundle = parcel.readBundle(SafeCreator.class.getClassLoader());
            }
            parcel.setDataPosition(fieldEnd);
        }
        return bundle;
    }
}
