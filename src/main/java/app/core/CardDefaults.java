/*
 * A holder of constants only; the private constructor keeps it from being instantiated.
 */
package app.core;

/**
 * The default corner radius and padding of the app's cards, in dp.
 */
public final class CardDefaults {
    private CardDefaults() {
    }

    public static final float radius = 12f;
    public static final float padding = 8f;
}
