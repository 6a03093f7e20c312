// Stand-in for Compose foundation's shape functions, which are not on the class path.
package app.core;

/**
 * Rounded and round shapes.
 */
public final class Shapes {
    private Shapes() {
    }

    /** Corners rounded by radius dp. */
    public static Shape rounded(float radius) {
        return () -> radius;
    }

    /** A circle or pill: corners rounded by more than any side of these views. */
    public static Shape circle() {
        // Compose's CircleShape rounds by half the size; here it is a fixed 1000 dp radius.
        return () -> 1000f;
    }
}
