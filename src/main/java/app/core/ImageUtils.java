package app.core;

public abstract class ImageUtils {
    public static final int DEFAULT_ALIGNMENT = 0;
    public static final long DEFAULT_SIZE = ConstraintsFactory.create(0, 0, 5);

    // Rounds the two packed float halves of the value to ints and packs them again.
    public static final long roundSize(long size) {
        // The halves come back as int values, not float bits. For example, halves of 1.6f and 2.4f
        // become the ints 2 and 2.
        return (long) BackgroundTrace.roundToInt(Float.intBitsToFloat((int) (size >> 32))) << 32 | (BackgroundTrace.roundToInt(Float.intBitsToFloat((int) (size & 4294967295L))) & 4294967295L);
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void throwUnsupportedType(String type) {
        String message = TextUtil.concat("If you wish to display this ", type, ", use androidx.compose.foundation.Image.");
        throw new IllegalArgumentException(TextUtil.concat("Unsupported type: ", type, ". ", message));
    }
}
