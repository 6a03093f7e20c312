/*
 * Strokes a rounded-rectangle border twice: a faint full track, then an accent segment whose
 * extent comes either from progress or, in indeterminate mode, from an endlessly looping animator.
 * The border path is built lazily in onDraw and cached with its PathMeasure until a size or
 * corner-radius change marks it dirty. Segments are measured from the top center clockwise, so
 * progress fills from there and comes back to it.
 */
package com.brarolor.audiostatusmaker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brarolor.audiostatusmaker.R;

import app.core.ProgressAnimationListener;

/**
 * Animated border view that draws a rounded-rect with progress indicator.
 */
public class ProgressBorderView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path borderPath = new Path();
    public final Path segmentPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final RectF bounds = new RectF();

    /**
     * Fraction of the border to fill, kept within 0 to 1 by setProgress.
     */
    public float progress = 0f;
    public final float strokeWidth;
    public float cornerRadius;
    public boolean indeterminate;
    public ValueAnimator animator;
    /**
     * Read in onDraw as the start of the moving segment, as a fraction of the border length; 0.5
     * is halfway round.
     */
    public float indeterminateOffset;
    /**
     * When true, onDraw rebuilds borderPath and measures it again before drawing.
     */
    public boolean pathDirty = true;

    public ProgressBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 3f * density;
        cornerRadius = 16f * density;

        int accentColor = getResources().getColor(R.color.accent_green);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.argb(51, 255, 255, 255)); // 20% white track

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(accentColor);
    }

    /**
     * Ignored while indeterminate; other values are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
     */
    public void setProgress(float value) {
        if (indeterminate) return;
        this.progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        // Setting the current mode again does nothing, so a running animation is not restarted.
        if (this.indeterminate == indeterminate) return;
        this.indeterminate = indeterminate;
        if (indeterminate) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // One pass round the border takes 1100 ms at constant speed and repeats without end;
            // the animator's updates go to ProgressAnimationListener.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1100);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ProgressAnimationListener(5, this));
            animator.start();
        } else {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
        invalidate();
    }

    /**
     * Converts the radius to pixels using screen density; at density 2, 8dp becomes 16 px.
     */
    public void setCornerRadiusDp(float dp) {
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        pathDirty = true;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;

        // The rectangle is inset by half the stroke width so the stroke, centered on the path,
        // stays inside the view.
        float halfStroke = strokeWidth / 2f;
        float left = halfStroke;
        float top = halfStroke;
        float right = w - halfStroke;
        float bottom = h - halfStroke;

        if (pathDirty) {
            bounds.set(left, top, right, bottom);
            borderPath.reset();

            float r = cornerRadius;
            // The path starts and ends at the top center and runs clockwise through the four
            // corner arcs, each a 90 degree sweep.
            borderPath.moveTo(bounds.centerX(), bounds.top);
            borderPath.lineTo(bounds.right - r, bounds.top);
            borderPath.arcTo(new RectF(bounds.right - 2 * r, bounds.top, bounds.right, bounds.top + 2 * r), -90f, 90f);
            borderPath.lineTo(bounds.right, bounds.bottom - r);
            borderPath.arcTo(new RectF(bounds.right - 2 * r, bounds.bottom - 2 * r, bounds.right, bounds.bottom), 0f, 90f);
            borderPath.lineTo(bounds.left + r, bounds.bottom);
            borderPath.arcTo(new RectF(bounds.left, bounds.bottom - 2 * r, bounds.left + 2 * r, bounds.bottom), 90f, 90f);
            borderPath.lineTo(bounds.left, bounds.top + r);
            borderPath.arcTo(new RectF(bounds.left, bounds.top, bounds.left + 2 * r, bounds.top + 2 * r), 180f, 90f);
            borderPath.lineTo(bounds.centerX(), bounds.top);

            pathMeasure.setPath(borderPath, false);
            pathDirty = false;
        }

        float length = pathMeasure.getLength();
        // A zero-length path leaves nothing to draw.
        if (length <= 0) return;

        canvas.drawPath(borderPath, trackPaint);

        segmentPath.reset();
        if (indeterminate) {
            // The moving segment is 28% of the border. When it runs past the path's end it is
            // split in two: with length 1000 and offset 0.9 it covers 900 to 1000 plus 0 to 180.
            float start = indeterminateOffset * length;
            float end = start + length * 0.28f;
            if (end <= length) {
                pathMeasure.getSegment(start, end, segmentPath, true);
            } else {
                pathMeasure.getSegment(start, length, segmentPath, true);
                Path wrappedPath = new Path();
                pathMeasure.getSegment(0f, end - length, wrappedPath, true);
                segmentPath.addPath(wrappedPath);
            }
        } else {
            // Progress 0.5 draws half the perimeter, from top center round to bottom center.
            float seg = length * progress;
            pathMeasure.getSegment(0, seg, segmentPath, true);
        }
        canvas.drawPath(segmentPath, progressPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pathDirty = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the looping animator once the view leaves the window, so it no longer runs for a
        // detached view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
