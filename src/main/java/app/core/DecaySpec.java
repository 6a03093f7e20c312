/*
 * Wraps a spline calculator, stored under the wider Object type.
 */
package app.core;

/**
 * A decay animation spec on the fling spline; calculator works out each fling.
 */
public final class DecaySpec {
    public final Object calculator;

    public DecaySpec(SplineCalculator calculator) {
        this.calculator = calculator;
    }
}
