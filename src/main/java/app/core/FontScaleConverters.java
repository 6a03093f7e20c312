/*
 * Caches one ScaleConverter per font scale in two parallel arrays and grows both by one slot for
 * each new scale; forScale is synchronized, so the arrays are only replaced under the class lock.
 */
package app.core;

/**
 * Holds one sp/dp converter per font scale from 1.03 up, made when first asked for.
 */
public final class FontScaleConverters {
    /** The font scales that have a converter made already, in the order they were asked for. */
    public static float[] scaleKeys = new float[0];

    private static ScaleConverter[] converters = new ScaleConverter[0];

    private FontScaleConverters() {
    }

    /** The converter for fontScale, or null below 1.03 where sp scale linearly. */
    public static synchronized ScaleConverter forScale(float fontScale) {
        // Scales below 1.03, such as 1.0, get null and add no cache entry.
        if (fontScale < 1.03F) {
            return null;
        }
        // Keys match by exact float equality: asking for 1.3f twice returns the same converter,
        // while 1.31f adds a new entry.
        for (int i = 0; i < scaleKeys.length; i++) {
            if (scaleKeys[i] == fontScale) {
                return converters[i];
            }
        }
        float[] keys = java.util.Arrays.copyOf(scaleKeys, scaleKeys.length + 1);
        ScaleConverter[] values = java.util.Arrays.copyOf(converters, converters.length + 1);
        keys[keys.length - 1] = fontScale;
        values[values.length - 1] = new ScaleConverter(fontScale);
        scaleKeys = keys;
        converters = values;
        return values[values.length - 1];
    }
}
