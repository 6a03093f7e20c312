/*
 * Adds the layout direction to a density for the length of one measure.
 */
package app.core;

/**
 * A measuring scope: a density together with the layout direction that the measure runs in.
 */
public interface LayoutScope extends FontDensity {
    LayoutDirection getLayoutDirection();
}
