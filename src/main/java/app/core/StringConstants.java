/*
 * Holds shared text pieces; the line break is always a single newline.
 */
package app.core;

/**
 * Text pieces used when building log messages.
 */
public final class StringConstants {
    public static final String lineBreak = "\n";

    private StringConstants() {
    }
}
