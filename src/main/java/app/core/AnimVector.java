/*
 * A fixed-size vector of floats that animation code reads and writes by index. Its size is set
 * when it is built, and every copy it makes starts at zero.
 */
package app.core;

/**
 * A vector of animated float values; newVector and newInstance make an empty one of the same size.
 */
public final class AnimVector {
    private final float[] values;

    public AnimVector(int size) {
        this.values = new float[size];
    }

    public AnimVector(float... values) {
        // Cloned, so later writes to the caller's array do not change this vector.
        this.values = values.clone();
    }

    public int size() {
        return values.length;
    }

    /**
     * An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
     */
    public float get(int index) {
        return values[index];
    }

    public void set(int index, float value) {
        values[index] = value;
    }

    public AnimVector newVector() {
        // Keeps only the size; every value of the new vector is 0.
        return new AnimVector(values.length);
    }

    public AnimVector newInstance() {
        return newVector();
    }

    public void reset() {
        // Zeroes the values in place and keeps the size.
        java.util.Arrays.fill(values, 0f);
    }
}
