/*
 * One method that returns the measurement result for a single measurable, given constraints packed
 * into a long.
 */
package app.core;

/**
 * The approach pass of a layout modifier: measures one measurable under packed constraints.
 */
public interface ApproachMeasurer {
    MeasurableItem.Result measure(LayoutScope scope, MeasurableItem measurable, long constraints);
}
