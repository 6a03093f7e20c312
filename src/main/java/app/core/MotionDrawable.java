/*
 * Draws an AnimationComposition scaled to the drawable's bounds and, while visible, redraws it
 * about every 30 ms by posting itself to the Choreographer. start posts the frame callback.
 * doFrame invalidates and reposts until the host view detaches or animation becomes impossible,
 * and stop removes the callback. On a canvas that is not hardware accelerated, or after a drawing
 * error, draw renders the composition at time 0 with no progress. The first such error sets
 * fellBack, and start refuses to run while it stays set.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;

public final class MotionDrawable extends Drawable implements Animatable, Choreographer.FrameCallback {
    public final AnimationComposition composition;
    public final int intrinsicWidth;
    public final int intrinsicHeight;
    public final FloatProvider progressProvider;
    public final ErrorListener errorListener;
    public int alpha = 255;
    public boolean animating;
    public long startTime = -1L;
    public boolean disabled;
    public boolean fellBack;
    public boolean suspended;

    public MotionDrawable(
            AnimationComposition composition,
            int intrinsicWidth,
            int intrinsicHeight,
            FloatProvider progressProvider,
            ErrorListener errorListener) {
        this.composition = composition;
        this.intrinsicWidth = intrinsicWidth;
        this.intrinsicHeight = intrinsicHeight;
        this.progressProvider = progressProvider;
        this.errorListener = errorListener;
    }

    /**
     * Animation is possible when the composition reports ready, or when a progress provider
     * exists, the composition has content and the provider currently yields a non-null progress.
     */
    public final boolean canAnimate() {
        return composition.ready || (progressProvider != null && composition.hasContent() && progressProvider.get() != null);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!animating) return;
        // Ends the loop when disabled, not hosted by an attached View, or unable to animate, and
        // invalidates once more so the current state is repainted.
        if (disabled || !(getCallback() instanceof View) || !((View) getCallback()).isAttachedToWindow() || !canAnimate()) {
            animating = false;
            invalidateSelf();
            return;
        }
        invalidateSelf();
        // A 30 ms delay on each repost holds redraws to roughly 33 per second rather than one per
        // vsync.
        Choreographer.getInstance().postFrameCallbackDelayed(this, 30);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || composition.width <= 0 || composition.height <= 0) return;
        boolean gpuMode = canvas.isHardwareAccelerated() && !fellBack && !suspended && !disabled;
        // Time runs from the first start: with startTime 1000 and uptime 1600 the composition
        // draws at 600 ms. Outside GPU mode, or before any start, it draws at 0.
        long animationTime = gpuMode && startTime >= 0L ? SystemClock.uptimeMillis() - startTime : 0L;
        Float progress = gpuMode && progressProvider != null ? progressProvider.get() : null;
        // Alpha below 255 needs an offscreen layer to fade the whole composition at once.
        // restoreToCount in finally undoes either save, even when drawing throws.
        int saved = alpha < 255 ? canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha) : canvas.save();
        try {
            canvas.translate(bounds.left, bounds.top);
            // Maps composition units onto the bounds, e.g. a 100x50 composition in 200x200 bounds
            // scales by 2 horizontally and 4 vertically.
            canvas.scale(bounds.width() / (float) composition.width, bounds.height() / (float) composition.height);
            composition.draw(canvas, animationTime, progress);
        } catch (Throwable error) {
            // Only the first failure stops animation and reports. Reporting to Analytics happens
            // only when errorListener is non-null.
            if (!fellBack) {
                fellBack = true;
                stop();
                if (errorListener != null) {
                    String source = composition.style.getStyleId();
                    Analytics.log("fell_back");
                    Analytics.reportError("motion_frame", source, error);
                }
                invalidateSelf();
            }
        } finally {
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Becoming visible tries to start the loop; becoming hidden stops it.
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        // Does nothing if already running or if any flag or canAnimate rules animation out.
        if (animating || disabled || fellBack || suspended || !canAnimate()) {
            return;
        }
        animating = true;
        // startTime is set only once, so a later start after stop continues the same timeline.
        if (startTime < 0L) {
            startTime = SystemClock.uptimeMillis();
        }
        Choreographer.getInstance().postFrameCallbackDelayed(this, 30L);
    }

    @Override
    public void stop() {
        if (!animating) return;
        animating = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public boolean isRunning() {
        return animating;
    }

}
