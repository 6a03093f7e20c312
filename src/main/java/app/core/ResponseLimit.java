/*
 * Holds one android.graphics.Matrix and hands back the very instance it was given, so changes made
 * through getMatrix reach the holder.
 */
package app.core;

import android.graphics.Matrix;

/**
 * A 2D transform held as an android.graphics.Matrix.
 */
public class ResponseLimit {
    private final Matrix matrix;

    public ResponseLimit(Matrix matrix) {
        this.matrix = matrix;
    }

    public Matrix getMatrix() {
        return matrix;
    }
}
