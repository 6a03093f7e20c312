/*
 * A custom view that draws a rotating, pulsing arc while running is set. Both the arc's start and
 * its length are computed from progress on each draw. Progress, running and the animator are
 * public fields set from outside, and onDraw uses whatever they hold at that moment.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A turning arc shown while a background loads. Its animator's progress (0..1) is one turn.
 */
public final class LoadingSpinner extends View {
    public ValueAnimator animator;
    /**
     * The smallest arc length in degrees, drawn at progress 0 and 1.
     */
    public float sweepAngle = 20f;
    public boolean running;
    /** The animator's progress, 0..1 for one turn. */
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public LoadingSpinner(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // Three density-independent pixels, so the stroke keeps its look on every screen density.
        paint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When not running, nothing is drawn and the view stays blank.
        if (!running) {
            return;
        }
        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view's bounds.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc grows from the set sweep to three quarters and back during each turn.
        float sweep = sweepAngle + 250f * (float) Math.sin(Math.PI * progress);
        // The start moves once around per turn from -90 degrees, the top. At progress 0.5 it
        // starts at 90 degrees, the bottom, with a sweep of 20 + 250 = 270 degrees.
        canvas.drawArc(oval, 360f * progress - 90f, sweep, false, paint);
    }
}
