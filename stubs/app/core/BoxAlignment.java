// Stand-in for Compose UI's two-dimensional alignment, which is not on the class path.
package app.core;

/**
 * Where a child sits in a box, as an Android gravity.
 */
public final class BoxAlignment {
    public final int gravity;

    public BoxAlignment(int gravity) {
        this.gravity = gravity;
    }
}
