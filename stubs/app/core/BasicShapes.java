// Stand-in for Compose UI's basic shapes, which are not on the class path.
package app.core;

/**
 * The shapes with no rounding.
 */
public final class BasicShapes {
    /** A rectangle, the default shape of a background. */
    public static final Shape RECTANGLE = () -> 0f;

    private BasicShapes() {
    }
}
