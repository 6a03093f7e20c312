package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The OpenGL surface that draws the video preview.
 */
public class PreviewGlView extends GLSurfaceView {

    public PreviewGlView(Context context) {
        super(context);
    }

    public PreviewGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
