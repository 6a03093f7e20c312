// Stand-in for Compose UI's Color, which is not on the class path.
package app.core;

/**
 * A packed colour value (the ARGB bits in the upper 32 bits, as CoroutineLauncher.color packs
 * them; 16 is the unspecified colour), with its equality, hash and text.
 */
public final class DefaultColor {
    /** Opaque white. */
    public static final long WHITE = CoroutineLauncher.color(0xFFFFFFFFL);

    public final long value;

    public DefaultColor(long value) {
        this.value = value;
    }

    /** The Android ARGB int of a packed colour. */
    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }

    /** Two packed colours are equal when their bits are. */
    public static boolean valuesEqual(long first, long second) {
        return first == second;
    }

    public static int hashOf(long color) {
        return Long.hashCode(color);
    }

    /** "Color.Unspecified", or the red, green, blue and alpha parts between 0 and 1. */
    public static String describe(long color) {
        if (color == TintColors.DEFAULT) {
            return "Color.Unspecified";
        }
        // Leaves out the colour space name that Compose's Color.toString ends with, and reads
        // every packed value as sRGB bits.
        int argb = (int) (color >>> 32);
        return "Color(" + ((argb >> 16) & 0xFF) / 255f + ", " + ((argb >> 8) & 0xFF) / 255f + ", "
                + (argb & 0xFF) / 255f + ", " + ((argb >>> 24) & 0xFF) / 255f + ")";
    }
}
