/*
 * Fills its whole area with color on each draw. Assigning color does not redraw by itself, so
 * refresh must be called afterwards.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the colour picked last; refresh redraws it after the colour changed.
 */
public final class ColorSlider extends View {
    public int color;

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
