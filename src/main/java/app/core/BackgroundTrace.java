/*
 * A base class whose name lookups all answer null unless a subclass overrides them, so a caller
 * learns which sources a flag uses by checking for null. It also passes a font from onTypeface to
 * applyTypeface, and has static helpers for rounding and for packing a key code into a long.
 */
package app.core;

import android.graphics.Typeface;

/**
 * Base of the performance configuration flags. Each flag answers the names under which its value
 * is found (a device cache key, an experiment, a remote config namespace and key, a metadata key);
 * a flag that is not found under a kind of name answers null for it. It also serves as the
 * receiver of a loaded font, and holds two small number helpers.
 */
public abstract class BackgroundTrace {

    /** The flag's key in the device cache. */
    public String f() {
        // Null means the flag has no device cache entry.
        return null;
    }

    public String getExperimentName() {
        return null;
    }

    public String getExperimentKey() {
        return null;
    }

    public String getNamespace() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public String getMetadataKey() {
        return null;
    }

    /** Receives a loaded font; the base ignores it. */
    public void applyTypeface(Typeface typeface) {
    }

    /** The same delivery under another name. */
    public void onTypeface(Typeface typeface) {
        applyTypeface(typeface);
    }

    /** The nearest int; NaN cannot be rounded. */
    public static int roundToInt(float value) {
        // The NaN check is needed because Math.round(NaN) would silently give 0.
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Halves round up: 2.5f gives 3, and -2.5f gives -2.
        return Math.round(value);
    }

    /** The key of a hardware key code: the code in the upper 32 bits. */
    public static long toKey(int keyCode) {
        // The int is widened with its sign before the shift. For example, 5 gives 21474836480 with
        // the low 32 bits all zero, and -1 gives 0xFFFFFFFF00000000.
        return ((long) keyCode) << 32;
    }
}
