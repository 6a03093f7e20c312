/*
 * Runs whenever window insets are applied to its view. It recomputes both margins from the stored
 * layout values, so repeated passes never add the inset twice.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.brarolor.audiostatusmaker.camera.CameraActivity;

/**
 * Keeps the zoom bar and the zoom level label below the status bar: each
 * top margin becomes its layout value plus the top inset. The insets are passed on unchanged.
 */
public final class ZoomInsetsListener implements OnApplyWindowInsetsListener {
    public final CameraActivity activity;
    public final int zoomBarMarginTop;
    public final View zoomLevelView;
    public final int zoomLevelMarginTop;

    public ZoomInsetsListener(CameraActivity activity, int zoomBarMarginTop, View zoomLevelView, int zoomLevelMarginTop) {
        this.activity = activity;
        this.zoomBarMarginTop = zoomBarMarginTop;
        this.zoomLevelView = zoomLevelView;
        this.zoomLevelMarginTop = zoomLevelMarginTop;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Example: a layout margin of 16 px and a 24 px top inset give a margin of 40 px.
        int top = insets.getSystemWindowInsetTop();
        setTopMargin(activity.zoomSeekBar, zoomBarMarginTop + top);
        // The zoom level label may be absent; the zoom bar is always adjusted.
        if (zoomLevelView != null) {
            setTopMargin(zoomLevelView, zoomLevelMarginTop + top);
        }
        return insets;
    }

    private static void setTopMargin(View view, int margin) {
        // Views whose layout parameters carry no margins are left as they are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Setting the params requests a new layout, so the call is skipped when the margin is
            // already right.
            if (params.topMargin != margin) {
                params.topMargin = margin;
                view.setLayoutParams(params);
            }
        }
    }
}
