package app.core;

/**
 * Small value functions shared by the Compose-side classes.
 */
public final class SharedFunctions {

    private SharedFunctions() {
    }

    /**
     * The packed colour value of an ARGB colour (0xAARRGGBB) in the sRGB space: the ARGB bits sit in
     * the upper 32 bits, the lower bits (colour space id 0) stay clear.
     */
    public static long color(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
