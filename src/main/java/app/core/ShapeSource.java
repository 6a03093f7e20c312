/*
 * Pipeline factory contract that also supplies a matrix, time-based matrix values, a kind, and
 * dimensions for a given width and height.
 */
package app.core;

import android.graphics.Matrix;

public interface ShapeSource extends PipelineFactory {
    Matrix getMatrix();

    float[] getMatrixValues(long time);

    int getKind();

    Dimensions configure(int width, int height);
}
