/*
 * Single-method contract; the raw List leaves the children's element type unchecked.
 */
package app.core;

import java.util.List;

/**
 * A measure policy: measures a list of children under packed constraints.
 */
public interface PolicyMeasurer {
    MeasurableItem.Result measure(LayoutScope scope, List measurables, long constraints);
}
