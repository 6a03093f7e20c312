/*
 * Holds one canvas item's picture and placement, and draws it per video frame. draw picks at most
 * one animation phase: the entrance while it still plays, otherwise the exit once the video's last
 * stretch has begun. Elapsed time becomes a progress k, and the preset turns k into an offset,
 * scale or fade. The bitmap is then sized to the layer, scaled about its centre, placed by the
 * item's matrix and shifted.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * One canvas item as the video export draws it: a picture of the item, the matrix that places it
 * on the canvas, the item's opacity and its entrance and exit animation. The base layer takes its
 * picture from the item's view when it is made; other layers load theirs in {@link #prepare}.
 */
public class RenderLayer {
    public final Matrix matrix;
    public final int width;
    public final int height;
    public final int canvasWidth;
    public final int canvasHeight;
    public final AnimationDTO animation;
    public final boolean highlighted;
    public final float alpha;
    /** The item's picture at its own size, or null when there is none. */
    public Bitmap bitmap;

    public RenderLayer(View content, Matrix matrix, int canvasWidth, int canvasHeight, AnimationDTO animation,
            boolean highlighted, float alpha) {
        this(matrix, content.getWidth(), content.getHeight(), canvasWidth, canvasHeight, animation, highlighted, alpha);
        // A view not yet laid out has width or height 0, so each side is at least 1 to give
        // createBitmap a valid size.
        this.bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(this.bitmap));
    }

    protected RenderLayer(Matrix matrix, int width, int height, int canvasWidth, int canvasHeight, AnimationDTO animation,
            boolean highlighted, float alpha) {
        // The matrix is copied, so later changes to the caller's matrix do not move the layer.
        this.matrix = new Matrix(matrix);
        this.width = width;
        this.height = height;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.animation = animation;
        this.highlighted = highlighted;
        this.alpha = alpha;
    }

    /** Loads the layer's picture, off the main thread, before the first frame is drawn. */
    public void prepare(Context context) throws Exception {
    }

    /**
     * Draws the layer at {@code timeMs} of a video of {@code durationMs} onto a canvas of the
     * editor's size: the entrance plays from its start time, the exit ends with the video.
     */
    public void draw(Canvas canvas, long timeMs, long durationMs) {
        if (bitmap == null) {
            return;
        }
        float fade = 1f;
        float dx = 0f;
        float dy = 0f;
        float scale = 1f;
        AnimationDTO.Phase phase = null;
        float k = 0f;
        if (animation != null && animation.getIn() != null) {
            AnimationDTO.Phase in = animation.getIn();
            // A zero duration is clamped to 1 ms, so the division below never divides by zero.
            long d = Math.max(1L, in.getDurationMs());
            if (timeMs < in.getStartMs() + d) {
                phase = in;
                // k falls from 1 at the entrance start to 0 at its end: start 500, duration 1000
                // and time 1000 give k 0.5. Before the start, elapsed time clamps to 0, so k stays
                // 1.
                k = 1f - Math.max(0f, (timeMs - in.getStartMs()) / (float) d);
            }
        }
        if (phase == null && animation != null && animation.getOut() != null) {
            AnimationDTO.Phase out = animation.getOut();
            long d = Math.max(1L, out.getDurationMs());
            // The exit is anchored to the video's end: duration 10000 with a 1000 ms exit begins
            // at 9000, and at 9500 k is 0.5.
            long begin = durationMs - d;
            if (timeMs >= begin) {
                phase = out;
                k = Math.min(1f, (timeMs - begin) / (float) d);
            }
        }
        if (phase != null) {
            // A missing preset reaches the default branch, which fades, and a zero or negative
            // intensity counts as 1.
            String preset = phase.getPreset() != null ? phase.getPreset() : "";
            float intensity = phase.getIntensity() > 0f ? phase.getIntensity() : 1f;
            switch (preset) {
                case "slide_in_right": dx = k * canvasWidth * intensity; break;
                case "slide_in_left": dx = -k * canvasWidth * intensity; break;
                case "slide_in_bottom": dy = k * canvasHeight * intensity; break;
                case "slide_in_top": dy = -k * canvasHeight * intensity; break;
                case "pop_in": scale = 1f - k; break;
                case "ken_burns_in": scale = 1f + 0.2f * intensity * k; break;
                default: fade = 1f - k; break;
            }
        }
        Matrix m = new Matrix();
        // This first maps the bitmap to the layer's size, for a prepared bitmap of another
        // resolution.
        m.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        m.postScale(scale, scale, width / 2f, height / 2f);
        m.postConcat(matrix);
        m.postTranslate(dx, dy);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Opacity is the item alpha times the fade, clamped to 0..1 and then scaled to 0..255, so
        // alpha 0.8 and fade 0.5 give 102.
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha * fade))));
        canvas.drawBitmap(bitmap, m, paint);
    }
}
