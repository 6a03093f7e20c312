package app.core;

/**
 * Equality, hash and text of a packed colour value (the ARGB bits in the upper 32 bits, as
 * CoroutineLauncher.color packs them; 16 is the unspecified colour).
 */
public final class DefaultColor {

    private DefaultColor() {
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
        int argb = (int) (color >>> 32);
        return "Color(" + ((argb >> 16) & 0xFF) / 255f + ", " + ((argb >> 8) & 0xFF) / 255f + ", "
                + (argb & 0xFF) / 255f + ", " + ((argb >>> 24) & 0xFF) / 255f + ")";
    }
}
