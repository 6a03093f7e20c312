/*
 * An immutable pair of a tap point and the preview size it was measured against; the point's
 * pixels only make sense against that size.
 */
package app.core;

import android.graphics.PointF;

/**
 * A request to focus on a point of the preview, in pixels of the preview of the given size.
 */
public final class FocusRequest {
    public final PointF point;
    public final PreviewSize previewSize;

    public FocusRequest(PointF point, PreviewSize previewSize) {
        this.point = point;
        this.previewSize = previewSize;
    }
}
