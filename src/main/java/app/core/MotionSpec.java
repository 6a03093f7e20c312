/*
 * Stores a stiffness and turns it into a vector spring spec. The vector spec receives the square
 * root of stiffness rather than stiffness itself.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A critically damped spring toward zero; stiffness sets how fast it settles.
 */
public final class MotionSpec {

    public final float stiffness;

    public MotionSpec(float stiffness) {
        this.stiffness = stiffness;
    }

    /** The spring in vector form, with the given converter making its velocity vectors. */
    public VectorMotionSpec vectorize(Function1<Float, FloatVector> converter) {
        // A stiffness of 400 hands 20 to the vector spec, and a stiffness of 1 hands 1.
        return new VectorMotionSpec((float) Math.sqrt(stiffness), converter);
    }
}
