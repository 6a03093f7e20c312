/*
 * Reads a dialog's settings out of its arguments Bundle once, at construction. Missing int keys
 * come back as 0, and missing string or string-array keys as null, so permissions is null when
 * none were passed.
 */
package app.core;

import android.os.Bundle;

/**
 * The settings of a non-cancelable alert dialog, read from its fragment's arguments: the theme
 * (0 or less for the default), the two button labels and the message, and for a permission
 * rationale the request code and the permissions that its positive button asks for.
 */
public final class ByteArrayPool {
    public final int theme;
    public final Object positiveText;
    public final Object negativeText;
    public final Object message;
    public final int requestCode;
    public final String[] permissions;

    public ByteArrayPool(Bundle args) {
        this.theme = args.getInt("theme");
        this.positiveText = args.getString("positiveText");
        this.negativeText = args.getString("negativeText");
        this.message = args.getString("message");
        this.requestCode = args.getInt("requestCode");
        this.permissions = args.getStringArray("permissions");
    }
}
