/*
 * Draws one song card layer onto a canvas as exactly one kind. An image wins over a shape, a shape
 * over bars, and bars over text. Box coordinates are multiplied by the scale to get pixels. A
 * layer's colour comes from the card palette by its colour role, with white as the fallback.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Map;
import java.util.Random;

/**
 * Draws one layer of a song card onto a canvas in pixels (design units times the scale): a
 * picture (the loaded bitmap of the layer, cropped to fill its box), a shape, waveform bars, or a
 * text fitted into its box. Colours come from the card's palette by the layer's colour role.
 */
public final class LayerDrawer {
    /**
     * The number of bars drawn when the layer gives neither heights nor a positive count.
     */
    private static final int DEFAULT_BAR_COUNT = 24;

    private LayerDrawer() {
    }

    /**
     * Draws the layer. The pictures map holds loaded bitmaps by layer id; the last three arguments
     * are the frame state of a live layer, and null draws the layer at rest.
     */
    public static void draw(Canvas canvas, CompositeChildDTO child, CompositeDTO composite, float scale,
            TypefaceSource source, Map pictures, Object frameTime, Object progress, Object extra) {
        BoxData box = child.getBox();
        // A layer without a box has no place on the card and is skipped.
        if (box == null) {
            return;
        }
        // A box at 10,20 sized 100x50 at scale 3 gives pixels (30, 60) to (330, 210).
        RectF rect = new RectF(box.getX() * scale, box.getY() * scale, (box.getX() + box.getWidth()) * scale,
                (box.getY() + box.getHeight()) * scale);
        // Shapes and text use this colour only when a role is set; bars always use it.
        int color = roleColor(composite, child.getColorRole(), Color.WHITE);
        if (child.getImage() != null) {
            Object picture = pictures != null ? pictures.get(child.getId()) : null;
            // A picture that is not loaded yet, absent or not a Bitmap, leaves the box empty.
            if (picture instanceof Bitmap) {
                drawPicture(canvas, (Bitmap) picture, rect);
            }
        } else if (child.getShape() != null) {
            drawShape(canvas, child.getShape(), rect, scale, child.getColorRole() != null ? color : child.getShape().getFillColor());
        } else if (child.getBars() != null) {
            // A Float progress from the frame overrides the stored one; a null result colours
            // every bar as played.
            drawBars(canvas, child.getBars(), rect, composite, color,
                    progress instanceof Float ? (Float) progress : child.getBars().getProgress());
        } else if (child.getText() != null) {
            drawText(canvas, composite, child, rect, scale, source,
                    child.getColorRole() != null ? color : child.getText().getColor());
        }
    }

    private static int roleColor(CompositeDTO composite, String role, int fallback) {
        Map<String, Integer> colors = composite.getColors();
        // A missing role, palette or palette entry gives the fallback colour.
        Integer color = role != null && colors != null ? colors.get(role) : null;
        return color != null ? color : fallback;
    }

    /**
     * Math.max(1, height) keeps a zero-height box from dividing by zero.
     */
    private static void drawPicture(Canvas canvas, Bitmap picture, RectF rect) {
        // Centre crop: the largest part of the picture with the box's aspect ratio.
        float boxRatio = rect.width() / Math.max(1F, rect.height());
        // A 400x300 picture in a square box has ratio 1.33 > 1, so its width is cropped: cropW is
        // 300 and the source is (50, 0, 350, 300).
        int w = picture.getWidth();
        int h = picture.getHeight();
        Rect src;
        if (w / (float) h > boxRatio) {
            int cropW = Math.round(h * boxRatio);
            src = new Rect((w - cropW) / 2, 0, (w + cropW) / 2, h);
        } else {
            // A picture narrower than the box has its height cropped: 300x600 into a square gives
            // cropH 300 and source (0, 150, 300, 450).
            int cropH = Math.round(w / boxRatio);
            src = new Rect(0, (h - cropH) / 2, w, (h + cropH) / 2);
        }
        // Bitmap filtering smooths the scaling from the source rect to the box.
        canvas.drawBitmap(picture, src, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    private static void drawShape(Canvas canvas, ShapeDTO shape, RectF rect, float scale, int fill) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fill);
        // Any kind other than a circle is drawn as a rounded rectangle, with the radius in dp
        // times the scale.
        if (shape.getShapeKind() == ShapeDTO.ShapeKind.CIRCLE) {
            canvas.drawOval(rect, paint);
        } else {
            float corner = shape.getCornerRadiusDp() * scale;
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        // The outline is drawn over the fill with the same paint switched to stroke; a width of
        // zero or less draws no outline.
        if (shape.getStrokeWidth() > 0F) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(shape.getStrokeWidth() * scale);
            paint.setColor(shape.getStrokeColor());
            if (shape.getShapeKind() == ShapeDTO.ShapeKind.CIRCLE) {
                canvas.drawOval(rect, paint);
            } else {
                float corner = shape.getCornerRadiusDp() * scale;
                canvas.drawRoundRect(rect, corner, corner, paint);
            }
        }
    }

    /**
     * Waveform bars across the box: their heights, or heights from the seed when none are given;
     * bars before the progress take the layer colour, the rest the rest colour.
     */
    private static void drawBars(Canvas canvas, BarsDTO bars, RectF rect, CompositeDTO composite, int color,
            Float progress) {
        float[] heights = bars.getHeights();
        // The count comes from the heights, else from a positive count, else 24.
        int count = heights != null && heights.length > 0 ? heights.length
                : bars.getCount() != null && bars.getCount() > 0 ? bars.getCount() : DEFAULT_BAR_COUNT;
        if (heights == null || heights.length == 0) {
            // Seeding makes the generated heights the same on every draw; a null seed uses 0. Each
            // height falls in [0.2, 1.0).
            Random random = new Random(bars.getSeed() != null ? bars.getSeed() : 0);
            heights = new float[count];
            for (int i = 0; i < count; i++) {
                heights[i] = 0.2F + 0.8F * random.nextFloat();
            }
        }
        float gapRatio = bars.getGapRatio() != null ? bars.getGapRatio() : 0.3F;
        float minRatio = bars.getMinHeightRatio() != null ? bars.getMinHeightRatio() : 0.1F;
        // A width of 240 with 24 bars gives a slot of 10 and, at the default 0.3 gap, a bar width
        // of 7 centred in its slot.
        float slot = rect.width() / count;
        float barWidth = slot * (1F - gapRatio);
        // The default corner, half the bar width, rounds each bar's ends fully.
        float corner = barWidth * (bars.getCornerRatio() != null ? bars.getCornerRatio() : 0.5F);
        // With no rest role, the rest colour is the layer colour at alpha 96 of 255.
        int restColor = roleColor(composite, bars.getRestColorRole(), Color.argb(96, Color.red(color),
                Color.green(color), Color.blue(color)));
        // Progress 0.5 with 24 bars colours 12 bars; progress above 1 colours all of them, and
        // below 0 none.
        int played = progress != null ? Math.round(progress * count) : count;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < count; i++) {
            // Each height is clamped to [minRatio, 1] of the box height, and each bar is centred
            // vertically.
            float ratio = Math.max(minRatio, Math.min(1F, heights[i]));
            float barHeight = rect.height() * ratio;
            float left = rect.left + i * slot + (slot - barWidth) / 2F;
            float top = rect.centerY() - barHeight / 2F;
            paint.setColor(i < played ? color : restColor);
            canvas.drawRoundRect(new RectF(left, top, left + barWidth, top + barHeight), corner, corner, paint);
        }
    }

    /** The text in its box: its size, shrunk until the lines fit the box, at least its minimum size. */
    private static void drawText(Canvas canvas, CompositeDTO composite, CompositeChildDTO child, RectF rect, float scale,
            TypefaceSource source, int color) {
        FontSpec text = child.getText();
        String value = text.getText();
        // Empty text falls back to the placeholder; if that is empty too, nothing is drawn.
        if (TextUtils.isEmpty(value)) {
            value = child.getPlaceholder();
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // A missing source or an unresolved typeface falls back to the default typeface.
        Typeface typeface = source != null ? source.resolve(CompositeRenderer.textKey(composite, child), value) : null;
        paint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
        // Null or non-positive max lines means no line limit.
        int maxLines = child.getMaxLines() != null && child.getMaxLines() > 0 ? child.getMaxLines() : Integer.MAX_VALUE;
        // Without a text size, the box height is the starting size; the minimum defaults to 8
        // design units times the scale.
        float size = text.getTextSize() > 0F ? text.getTextSize() * scale : rect.height();
        float minSize = child.getMinTextSize() != null ? child.getMinTextSize() * scale : 8F * scale;
        Layout.Alignment alignment = text.getAlign() == 1 ? Layout.Alignment.ALIGN_CENTER
                : text.getAlign() == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        // StaticLayout needs a positive width, so the width is at least 1 px.
        int width = Math.max(1, (int) rect.width());
        StaticLayout layout;
        // Each pass lays out at the current size and then shrinks it by 10%, at least 1 px. The
        // last layout built is drawn even if it is too tall. Starting from 40 with a minimum of
        // 24, sizes 40, 36, 32.4, 29.16 and 26.24 are tried; then 23.62 ends the loop and the
        // 26.24 layout is used. At least one layout is always built.
        do {
            paint.setTextSize(size);
            layout = StaticLayout.Builder.obtain(value, 0, value.length(), paint, width)
                    .setAlignment(alignment)
                    .setMaxLines(maxLines)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
            size -= Math.max(1F, size * 0.1F);
        } while (layout.getHeight() > rect.height() && size >= minSize);
        // Saving and restoring keeps the translation from reaching later layers.
        int saved = canvas.save();
        // Centres the text vertically; text taller than the box starts at the box's top.
        canvas.translate(rect.left, rect.top + Math.max(0F, (rect.height() - layout.getHeight()) / 2F));
        layout.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
