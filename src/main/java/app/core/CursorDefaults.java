/*
 * Holds constants only, and the private constructor stops instances from being made.
 */
package app.core;

/**
 * The drawn size of a text field's cursor.
 */
public final class CursorDefaults {
    /** The cursor width in dp. */
    public static final float WIDTH = 2.0F;

    private CursorDefaults() {
    }
}
