/*
 * An immutable pair that links a DrawableSpec with an integer count.
 */
package app.core;

public final class KeyedCount {
    public final DrawableSpec target;
    public final int count;

    public KeyedCount(DrawableSpec target, int count) {
        this.target = target;
        this.count  = count;
    }
}
