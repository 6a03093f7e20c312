/*
 * Turns a WindowInsetsCompat into InsetValues for one of three type masks by picking the matching
 * compat getter; the insets are read again on each call and never cached.
 */
package app.core;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reads the insets of a {@link WindowInsetsCompat} by type mask: 7 (status, navigation and
 * caption bars) gives the system window insets, 16 the system gesture insets and 32 the
 * mandatory system gesture insets.
 */
public class InsetsImpl {
    public static final int TYPE_SYSTEM_BARS = 7;
    public static final int TYPE_SYSTEM_GESTURES = 16;
    public static final int TYPE_MANDATORY_SYSTEM_GESTURES = 32;

    /**
     * Final, so one InsetsImpl always reads the same insets snapshot.
     */
    public final WindowInsetsCompat insets;

    public InsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /**
     * Only the exact masks 7, 16 and 32 are accepted; a combined mask such as 23 is not split and
     * throws IllegalArgumentException. For example, getInsets(16) reads getSystemGestureInsets and
     * copies its four sides into a new InsetValues.
     */
    public InsetValues getInsets(int typeMask) {
        Insets value;
        switch (typeMask) {
            case TYPE_SYSTEM_GESTURES:
                value = insets.getSystemGestureInsets();
                break;
            case TYPE_MANDATORY_SYSTEM_GESTURES:
                value = insets.getMandatorySystemGestureInsets();
                break;
            case TYPE_SYSTEM_BARS:
                value = insets.getSystemWindowInsets();
                break;
            default:
                throw new IllegalArgumentException("Unsupported inset type " + typeMask);
        }
        return new InsetValues(value.left, value.top, value.right, value.bottom);
    }
}
