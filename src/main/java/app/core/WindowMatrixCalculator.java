package app.core;

import android.view.View;

/** Maps a point given in a view's own coordinates into the coordinates of its window. */
public interface WindowMatrixCalculator {

    /** Maps the point held in the first two entries of point from view's coordinates in place. */
    void mapToWindow(View view, float[] point);
}
