/*
 * Carries the result of one snap pass as immutable values: the two offsets, the guides to draw and
 * a snapped flag for each axis.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * The outcome of snapping a dragged item: the offset to add on each axis, the guide lines to show
 * and whether each axis snapped.
 */
public final class SnapResult {
    /** No snap on either axis. */
    public static final SnapResult EMPTY = new SnapResult(0f, 0f, Collections.emptyList(), false, false);
    /**
     * An alias of EMPTY, so both names refer to the same object.
     */
    public static final SnapResult NONE = EMPTY;

    public final float dX;
    public final float dY;
    /**
     * EMPTY's guide list is Collections.emptyList(), which is immutable, so adding to it throws.
     */
    public final List guides;
    public final boolean snappedX;
    public final boolean snappedY;

    public SnapResult(float dX, float dY, List guides, boolean snappedX, boolean snappedY) {
        this.dX = dX;
        this.dY = dY;
        this.guides = guides;
        this.snappedX = snappedX;
        this.snappedY = snappedY;
    }
}
