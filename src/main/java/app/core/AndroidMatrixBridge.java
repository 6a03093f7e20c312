/*
 * Converts a framework 3x3 affine or perspective matrix into the 16-float row-vector layout that
 * the MatrixOps code uses.
 */
package app.core;

import android.graphics.Matrix;

/** Turns the framework's 3x3 {@link Matrix} into the 4x4 row-vector form of {@link MatrixOps}. */
public final class AndroidMatrixBridge {

    private AndroidMatrixBridge() {
    }

    /** Writes matrix into dest (a float[16]), leaving z untouched. */
    public static void copyInto(Matrix matrix, float[] dest) {
        // getValues fills the nine entries in the order given by the Matrix index constants, so a
        // fresh array is read through those constants.
        float[] v = new float[9];
        matrix.getValues(v);
        // The 3x3 matrix maps column vectors, so each of its columns becomes a row here.
        dest[0] = v[Matrix.MSCALE_X];
        // The perspective terms go into the fourth column, which is the w output in row-vector
        // form.
        dest[1] = v[Matrix.MSKEW_Y];
        dest[2] = 0f;
        dest[3] = v[Matrix.MPERSP_0];
        dest[4] = v[Matrix.MSKEW_X];
        dest[5] = v[Matrix.MSCALE_Y];
        dest[6] = 0f;
        dest[7] = v[Matrix.MPERSP_1];
        dest[8] = 0f;
        dest[9] = 0f;
        // An identity z row and column keep z unchanged by the 2D transform.
        dest[10] = 1f;
        dest[11] = 0f;
        // In row-vector form, translation sits in the last row.
        dest[12] = v[Matrix.MTRANS_X];
        dest[13] = v[Matrix.MTRANS_Y];
        dest[14] = 0f;
        dest[15] = v[Matrix.MPERSP_2];
    }
}
