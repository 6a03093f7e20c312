// Stand-in for the Fotoapparat tap-to-focus overlay (the camera library is not served): a plain
// transparent view over the preview.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The overlay that would show where the camera focuses; with no camera it stays empty.
 */
public class FocusView extends FrameLayout {

    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
