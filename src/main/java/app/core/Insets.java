/*
 * Holds four float inset sizes as one immutable value; the constructor takes them in left, top,
 * right, bottom order.
 */
package app.core;

/**
 * Four float insets: left, top, right and bottom.
 */
public final class Insets {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Insets(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
