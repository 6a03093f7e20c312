/*
 * Maps points of a laid-out element to the root and gives its bounds; each point travels packed in
 * a long, so no object is made per point.
 */
package app.core;

/**
 * The coordinate space of a laid-out element; transformPoint maps a point from it to the root.
 * A point is packed as two floats in one long, x in the high 32 bits and y in the low.
 */
public interface Coordinates {
    long transformPoint(long point);

    /** The element's own rectangle in this space: from 0, 0 to its width and height. */
    FloatRect bounds();
}
