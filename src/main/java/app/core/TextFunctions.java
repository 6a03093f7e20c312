/*
 * Formats packed colours as text into a caller's builder.
 */
package app.core;

/**
 * Text forms of packed values, appended to a builder.
 */
public final class TextFunctions {

    private TextFunctions() {
    }

    /**
     * Appends a packed sRGB colour as Color(red, green, blue, alpha, sRGB), each part from 0 to 1,
     * then the given text.
     */
    public static void appendColor(long color, String after, StringBuilder sb) {
        // Only the top 32 bits are used, read as ARGB; for example, 0xFF80000000000000 gives
        // "Color(0.5019608, 0.0, 0.0, 1.0, sRGB)".
        long argb = color >>> 32;
        sb.append("Color(")
                .append(((argb >> 16) & 0xFF) / 255.0f).append(", ")
                .append(((argb >> 8) & 0xFF) / 255.0f).append(", ")
                .append((argb & 0xFF) / 255.0f).append(", ")
                .append(((argb >> 24) & 0xFF) / 255.0f).append(", sRGB)");
        sb.append(after);
    }
}
