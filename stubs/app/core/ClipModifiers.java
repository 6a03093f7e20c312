// Stand-in for Compose UI's clip modifier, which is not on the class path.
package app.core;

/**
 * Clipping to a shape: here the shape rounds the corners of the background and border.
 */
public final class ClipModifiers {
    private ClipModifiers() {
    }

    public static Modifier clip(Modifier modifier, Shape shape) {
        return modifier.then(new Modifier.Clip(shape));
    }
}
