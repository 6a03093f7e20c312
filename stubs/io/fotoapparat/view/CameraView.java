// Stand-in for the Fotoapparat camera preview view (the camera library is not served and no camera
// device runs here): a plain dark view where the preview would be.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.PreviewRenderer;
import app.core.PreviewScale;
import app.core.PreviewSize;

/**
 * The preview area of the in-app camera. It shows no frames; it keeps the scale type it is given.
 */
public class CameraView extends FrameLayout implements PreviewRenderer {
    public PreviewScale scaleType = PreviewScale.CenterCrop;
    /** The preview size chosen for the camera; layout follows it. */
    public PreviewSize y;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fotoapparat draws the camera preview into this view; this stub only fills it with dark
        // grey.
        setBackgroundColor(Color.rgb(33, 33, 33));
    }

    @Override
    public void setScaleType(PreviewScale scaleType) {
        this.scaleType = scaleType;
    }
}
