/*
 * Adds only a no-argument constructor to PointF, so a point starts at (0,0) and callers set x and
 * y in place.
 */
package app.core;

import android.graphics.PointF;

/**
 * A point whose coordinates the gesture code changes in place, such as the last finger vector of
 * a pinch.
 */
public class MutablePoint extends PointF {
    /** The number of points a gesture keeps at first. */
    public static final int DEFAULT_CAPACITY = 2;

    public MutablePoint() {
        super();
    }
}
