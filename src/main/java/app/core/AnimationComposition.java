/*
 * Draws a prepared song-card composition at a given time by walking its parts in order once per
 * frame. Parts that carry a bitmap are drawn at their position, and any rotate or pulse motion is
 * applied around the part's pivot inside a canvas save and restore. Parts without a bitmap are
 * live children and are drawn again through LayerDrawer with the composition's style, scale and
 * typefaces. The time is in milliseconds, and the motion depends only on the time modulo the
 * period, so any frame can be drawn out of order.
 */
package app.core;

import android.graphics.Canvas;

import java.util.List;

/**
 * An animated song card, ready to draw frame by frame: the card's composite (its style), the
 * scale and pixel size it was rasterized at, its typefaces and its parts in drawing order.
 * Static parts are drawn as they are; a part with a "rotate" motion turns once per period about
 * its pivot and one with "pulse" grows and shrinks by its amount; live layers are drawn again on
 * every frame.
 */
public final class AnimationComposition {
    /** The period of a motion without one, in milliseconds. */
    private static final int DEFAULT_PERIOD_MS = 4000;

    public final CompositeDTO style;
    public final float scale;
    public final int width;
    public final int height;
    public final TypefaceSource source;
    public final List<LayerPart> parts;
    /** True once every bitmap part is rasterized, as it is when the composition is made. */
    public final boolean ready;

    public AnimationComposition(CompositeDTO style, float scale, int width, int height, TypefaceSource source,
            List<LayerPart> parts) {
        this.style = style;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.source = source;
        this.parts = parts;
        // Always true for a built composition, since its parts are rasterized before construction.
        this.ready = true;
    }

    /** True when there is something to draw. */
    public boolean hasContent() {
        return !parts.isEmpty();
    }

    /** Draws the frame at the time (milliseconds since the animation started). */
    public void draw(Canvas canvas, long timeMs, Float progress) {
        for (LayerPart part : parts) {
            // A part without a bitmap is a live layer. One that also lacks liveChildren draws
            // nothing.
            if (part.bitmap == null) {
                if (part.liveChildren != null) {
                    for (CompositeChildDTO child : part.liveChildren) {
                        LayerDrawer.draw(canvas, child, style, scale, source, null, null, null, null);
                    }
                }
                continue;
            }
            // Saving and restoring to this count keeps one part's rotate or scale from affecting
            // the parts drawn after it.
            int saved = canvas.save();
            MotionDTO motion = part.motion;
            if (motion != null) {
                // A null or non-positive period falls back to 4000 ms, which also keeps the modulo
                // below from dividing by zero.
                int period = motion.getPeriodMs() != null && motion.getPeriodMs() > 0 ? motion.getPeriodMs() : DEFAULT_PERIOD_MS;
                // Example: at timeMs 5000 with a 4000 ms period, the phase is 1000/4000 = 0.25, so
                // a rotate part is turned 90 degrees.
                float phase = (timeMs % period) / (float) period;
                if ("rotate".equals(motion.getKind())) {
                    canvas.rotate(360F * phase, part.pivotX, part.pivotY);
                } else if ("pulse".equals(motion.getKind())) {
                    // Pulse scales between 1 - amount and 1 + amount. With the default 0.05, a
                    // phase of 0.25 gives a factor of 1.05 and a phase of 0.75 gives 0.95. Any
                    // other motion kind is drawn unmoved.
                    float amount = motion.getAmount() != null ? motion.getAmount() : 0.05F;
                    float factor = 1F + amount * (float) Math.sin(2 * Math.PI * phase);
                    canvas.scale(factor, factor, part.pivotX, part.pivotY);
                }
            }
            canvas.drawBitmap(part.bitmap, part.x, part.y, null);
            canvas.restoreToCount(saved);
        }
    }
}
