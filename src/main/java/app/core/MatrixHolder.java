/*
 * Wraps a float array as a matrix; the array is held as given, so later changes to it show
 * through.
 */
package app.core;

/**
 * The sixteen values of a 4x4 matrix.
 */
public final class MatrixHolder {
    public final float[] values;

    public MatrixHolder(float[] values) {
        this.values = values;
    }
}
