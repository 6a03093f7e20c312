/*
 * Rating bar that applies the rating-bar style attribute, checks for an AppCompat theme, and has a
 * helper read its attributes. When the helper holds a bitmap, measuring widens the bar to one
 * bitmap width per star.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.ThemeUtils;

import com.brarolor.audiostatusmaker.R;

public final class ScalableRatingBar extends RatingBar {
    public final CaptureCallback helper;

    public ScalableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);

        ThemeUtils.checkAppCompatTheme(this, getContext());
        helper = new CaptureCallback(this);
        helper.initAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = (Bitmap) helper.bitmap;
        if (bitmap != null) {
            // Example: a 24-pixel-wide bitmap and 5 stars request 120 pixels, resolved against the
            // width spec, while the height measured by super is kept.
            setMeasuredDimension(resolveSizeAndState(bitmap.getWidth() * getNumStars(),
                    widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
