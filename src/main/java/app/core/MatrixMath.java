/*
 * Multiplies two row-major 4x4 matrices with a triple loop and writes the product back into the
 * first.
 */
package app.core;

/** Products of 4x4 matrices kept row-major in a float[16] (see {@link MatrixOps}). */
public final class MatrixMath {

    private MatrixMath() {
    }

    /** Sets a to the product a x b, so that b's transform follows a's for row vectors. */
    public static void multiplyInPlace(float[] a, float[] b) {
        // A scratch array is needed because a is still read while the product is built. Writing
        // into a directly would spoil later sums, and it would also break when b is the same array
        // as a.
        float[] product = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += a[row * 4 + k] * b[k * 4 + col];
                }
                product[row * 4 + col] = sum;
            }
        }
        System.arraycopy(product, 0, a, 0, 16);
    }
}
