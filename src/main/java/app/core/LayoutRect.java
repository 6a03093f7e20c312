/*
 * An immutable rectangle by its left, top, right and bottom edges.
 */
package app.core;

/**
 * A rectangle in layout pixels, given by its four edges.
 */
public final class LayoutRect {
    /**
     * All fields are final, so this one instance is shared by every caller that needs an empty
     * rectangle.
     */
    public static final LayoutRect ZERO = new LayoutRect(0.0F, 0.0F, 0.0F, 0.0F);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public LayoutRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
