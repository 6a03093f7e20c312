/*
 * The seven placements that ScalingDrawable.configureBounds switches on. FIT_XY stretches the
 * picture, and FIT_CENTER is both the drawable's initial type and the switch's default branch.
 */
package app.core;

/**
 * How a {@link ScalingDrawable} places its picture in its bounds, named like ImageView's scale
 * types.
 */
public enum ScalingType {
    FIT_XY,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    CENTER,
    CENTER_INSIDE,
    CENTER_CROP
}
