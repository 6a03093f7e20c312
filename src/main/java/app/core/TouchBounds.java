/*
 * Holds only the constant for a node that takes no touches outside its own bounds.
 */
package app.core;

/** How far beyond its bounds a node takes touches, packed per side; NONE takes none beyond them. */
public final class TouchBounds {
    public static final long NONE = 0L;

    private TouchBounds() {
    }
}
