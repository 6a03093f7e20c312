/*
 * Between onBegin and onEnd, the public totals and lastVector carry the progress of the current
 * pinch. onBegin resets them to the identity transform, so each pinch starts from scratch and does
 * not build on the one before it.
 */
package app.core;

/**
 * The pinch state of one touch listener: where the pinch began (its pivot), the last finger
 * vector, and the scale, rotation and movement summed over the pinch.
 */
public final class GestureTouchCallback {
    public final ShapeTouchListener owner;
    public final MutablePoint lastVector = new MutablePoint();
    public float pivotX;
    public float pivotY;
    /**
     * Scale starts at 1 because it multiplies, while rotation and movement start at 0 because they
     * add.
     */
    public float totalScale = 1.0F;
    public float totalRotation;
    public float totalDx;
    public float totalDy;

    public GestureTouchCallback(ShapeTouchListener owner) {
        this.owner = owner;
    }

    /** Starts a pinch at the tracker's focus and finger vector; a pinch is always accepted. */
    public boolean onBegin(MultiTouchTracker tracker) {
        // The pivot is the tracker's focus at the moment the pinch begins, and it stays fixed for
        // the rest of the pinch.
        pivotX = tracker.focusX;
        pivotY = tracker.focusY;
        lastVector.set(tracker.currentVector);
        totalScale = 1.0F;
        totalRotation = 0F;
        totalDx = 0F;
        totalDy = 0F;
        return true;
    }

    /** Ends the pinch; the item keeps the transform it reached. */
    public void onEnd() {
        // Zeroing the vector marks that no pinch is in progress, while the totals keep their last
        // values.
        lastVector.set(0F, 0F);
    }
}
