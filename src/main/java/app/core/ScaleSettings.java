/*
 * Holds the user's picture scale in a public mutable field that starts at 1; selectedScale returns
 * whatever is stored.
 */
package app.core;

/**
 * The scale the user picked for the picture.
 */
public class ScaleSettings {
    public float scale = 1f;

    public float selectedScale() {
        return scale;
    }
}
