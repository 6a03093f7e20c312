/*
 * Immutable holder of a track's sample MIME type, codecs and cue replacement behaviour. The values
 * are copied in from a BuilderHolder and back out through buildUpon, so a changed format is made
 * by editing the builder and constructing a new Format.
 */
package app.core;

import android.os.Build;
import android.util.SparseArray;

/**
 * The format of a media track: its sample MIME type, codecs and how its cues replace each other.
 * The static part holds the device description and labels the player logs with, and small
 * helpers on sparse arrays and file-type brands.
 */
public final class Format {
    public static final String TAG = "Format";
    /**
     * Built once, when the class loads, from the device name, model, manufacturer and SDK level.
     */
    public static final String DESCRIPTION = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    public static final String label = "AudioStatusPlayer";
    public static final String defaultLabel = "und";

    public final String sampleMimeType;
    public final String codecs;
    public final int cueReplacementBehavior;

    public Format(BuilderHolder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
        this.cueReplacementBehavior = builder.cueReplacementBehavior;
    }

    /** A builder holding this format's fields, to build a changed copy. */
    public BuilderHolder buildUpon() {
        BuilderHolder builder = new BuilderHolder();
        builder.sampleMimeType = this.sampleMimeType;
        builder.codecs = this.codecs;
        builder.cueReplacementBehavior = this.cueReplacementBehavior;
        return builder;
    }

    public static boolean containsKey(SparseArray array, int key) {
        // indexOfKey returns a negative index when the key is absent.
        return array.indexOfKey(key) >= 0;
    }

    /** A file-type brand code as its four characters, for example "isom". */
    public static String brandToString(int brand) {
        StringBuilder sb = new StringBuilder(4);
        // Reads the int from its top byte down, one character per byte, so 0x69736F6D gives i, s,
        // o, m.
        for (int shift = 24; shift >= 0; shift -= 8) {
            sb.append((char) ((brand >> shift) & 255));
        }
        return sb.toString();
    }
}
