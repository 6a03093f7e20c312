/*
 * Edits a row-major float[16] in place: one method resets it to identity, the other folds a 2D
 * translation into it.
 */
package app.core;

/**
 * Operations on a 4x4 matrix kept row-major in a float[16], for points taken as row vectors, so
 * the translation sits in the last row (entries 12, 13 and 14).
 */
public final class MatrixOps {

    private MatrixOps() {
    }

    /** Makes m the identity matrix. */
    public static void resetToIdentity(float[] m) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                m[row * 4 + col] = row == col ? 1f : 0f;
            }
        }
    }

    /** Applies a translation by (x, y) before the transform that m already holds. */
    public static void translate(float[] m, float x, float y) {
        for (int col = 0; col < 4; col++) {
            // Only the last row changes: it gains x times row 0 plus y times row 1. From identity,
            // translating by (3, 4) sets entries 12 and 13 to 3 and 4, and entry 15 stays 1.
            m[12 + col] += m[col] * x + m[4 + col] * y;
        }
    }
}
