/*
 * Immutable value object; the constructor checks neither field, so any kind number or position is
 * kept as given.
 */
package app.core;

/**
 * A snap guide line: kind 2 is a vertical line at x = position, kind 1 a horizontal line at
 * y = position.
 */
public final class Segment {
    public final int kind;
    public final float position;

    public Segment(int kind, float position) {
        this.kind = kind;
        this.position = position;
    }
}
