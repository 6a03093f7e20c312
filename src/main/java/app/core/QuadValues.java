/*
 * Immutable holder of four floats; without equals or hashCode, two instances with the same values
 * still compare unequal.
 */
package app.core;

/**
 * Four float values kept together, such as the four parameters of an easing curve.
 */
public final class QuadValues {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public QuadValues(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
