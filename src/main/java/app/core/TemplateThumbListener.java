/*
 * Neither callback claims the event: onResourceReady returns false on every path, and onLoadFailed
 * returns nothing. The style is fixed per instance, so one listener treats every load it sees the
 * same way.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

/**
 * Load listener for template thumbnails. Style 0 handles picture (SVG) thumbs
 * by switching the target view to a software layer; any other style only logs
 * failed loads.
 */
public class TemplateThumbListener implements LoadListener {
    public final int style;

    public TemplateThumbListener(int style) {
        this.style = style;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, LoadTarget target,
                                   int dataSource, boolean isFirstResource) {
        // Style 0 expects a PictureDrawable and any other style expects a Drawable. A resource of
        // another type throws ClassCastException at the cast.
        switch (style) {
            case 0: {
                applyLayerType((PictureDrawable) resource, model, target,
                        dataSource, isFirstResource);
                return false;
            }
            default: {
                Drawable d = (Drawable) resource;
                return false;
            }
        }
    }

    private void ignoreFailure(LoadException e, Object model) {
    }

    public boolean applyLayerType(PictureDrawable drawable, Object model,
                                  LoadTarget target, int dataSource,
                                  boolean isFirstResource) {
        // Targets that are not a ViewLoadTarget pass through untouched, and the result is false
        // either way.
        if (target instanceof ViewLoadTarget) {
            // 1 = software layer
            ((ViewLoadTarget) target).view.setLayerType(1, null);
        }
        return false;
    }

    @Override
    public void onLoadFailed(LoadException e, Object model) {
        switch (style) {
            case 0: {
                return;
            }
            default: {
                // A null exception still logs, with "unknown" in place of its message.
                Log.w("TemplateThumb", "thumbnail load FAILED for "
                        + model + " : " + (e != null ? e.getMessage() : "unknown"), e);
                return;
            }
        }
    }
}
