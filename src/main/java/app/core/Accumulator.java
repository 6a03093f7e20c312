/*
 * Lets an implementation create its accumulator and filter the values it takes. The defaults
 * refuse to create an accumulator and accept every value.
 */
package app.core;

/**
 * Makes the accumulator that values are added to, and tells which values it takes.
 */
public interface Accumulator {

    default Object createAccumulator() {
        // The default throws, so an implementation that is asked for an accumulator must override
        // this.
        throw new UnsupportedOperationException(getClass().getName() + " makes no accumulator");
    }

    default boolean accepts(double value) {
        // The default accepts every value, including NaN.
        return true;
    }
}
