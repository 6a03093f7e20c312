/*
 * Captures a stroke at construction: it keeps the path, copies the paint, and samples every
 * contour of the path into points as x, then y.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;

/**
 * One finished brush stroke: its path, a copy of the paint it was drawn with, the view it belongs
 * to, and its points as flat x,y pairs sampled along the path every pixel.
 */
public final class PathAndPaint {
    public final DrawingView drawingView;
    public final Path path;
    public final Paint paint;
    public final ArrayList<Float> points = new ArrayList<>();

    public PathAndPaint(DrawingView drawingView, Path path, Paint paint) {
        this.drawingView = drawingView;
        this.path = path;
        // A copy, because the view goes on changing its brush paint for the next strokes.
        this.paint = new Paint(paint);
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        // A do-while, because the PathMeasure already sits on the first contour. nextContour moves
        // on until none remain.
        do {
            float length = measure.getLength();
            for (float d = 0f; d < length; d += 1f) {
                measure.getPosTan(d, pos, null);
                points.add(pos[0]);
                points.add(pos[1]);
            }
            // Adds the exact end point, which the 1-pixel steps stop short of. For example, a
            // contour of length 2.5 is sampled at 0, 1, 2 and 2.5.
            if (length > 0f) {
                measure.getPosTan(length, pos, null);
                points.add(pos[0]);
                points.add(pos[1]);
            }
        } while (measure.nextContour());
    }
}
