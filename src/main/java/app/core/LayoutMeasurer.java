/*
 * Declares the single measuring step of a layout modifier.
 */
package app.core;

/**
 * A layout modifier that measures one wrapped measurable under the given packed constraints.
 */
public interface LayoutMeasurer {
    /**
     * The constraints arrive packed into one long.
     */
    MeasurableItem.Result measure(LayoutScope scope, MeasurableItem measurable, long constraints);
}
