/*
 * A final RangeBase that passes its start and its bounded flag straight to the base constructor.
 */
package app.core;

public final class BoundedRange extends RangeBase {

    public BoundedRange(int start, boolean bounded) {
        super(start, bounded);
    }
}
