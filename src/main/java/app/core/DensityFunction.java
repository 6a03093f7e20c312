/*
 * A one-method interface; apply takes a density scope and returns an Object.
 */
package app.core;

/**
 * A value worked out with a density, such as a magnifier's source centre (a {@link PackedOffset}).
 */
public interface DensityFunction {

    Object apply(DensityScope density);
}
