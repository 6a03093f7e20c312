/*
 * Sizes a blank placeholder tile to the full offered width and derives its height from an aspect
 * ratio read from the view's tag. Any tag that is not a string, does not split into exactly two
 * parts, fails to parse or holds a non-positive number leaves the 16:9 default.
 */
package com.brarolor.audiostatusmaker.creations.templates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkeletonTileView extends View {
    public SkeletonTileView(Context context, AttributeSet attr) { super(context, attr); }
    @Override public final void onMeasure(int w, int h) {
        int width = View.MeasureSpec.getSize(w);
        float aspectRatio = 9f/16f; // Default 16:9
        Object tag = getTag();
        if (tag instanceof String) {
            // Tag holds "width:height"
            String[] parts = ((String) tag).split(":");
            if (parts.length == 2) {
                try {
                    float r1 = Float.parseFloat(parts[0].trim());
                    float r2 = Float.parseFloat(parts[1].trim());
                    // The ratio is height over width: a tag of "4:5" with a width of 400 gives a
                    // height of 500.
                    if (r1 > 0 && r2 > 0) aspectRatio = r2 / r1;
                } catch (NumberFormatException e) { /* fall back to 16:9 */ }
            }
        }
        setMeasuredDimension(width, Math.round(width * aspectRatio));
    }
}
