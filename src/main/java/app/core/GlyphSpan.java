/*
 * ReplacementSpan that draws one glyph entry as two chars from a shared char array, in the
 * typeface stored with that array. getSize scales the glyph to the paint's line height and stores
 * the result in width, and draw then uses that width for the background rectangle. width stays -1
 * until getSize has run.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphSpan extends ReplacementSpan {
    public final GlyphEntry rasterizer; // store rasterizer
    /**
     * Set to the scaled glyph width by getSize, and used as the right edge of the background fill
     * in draw.
     */
    public short width; // store width
    /**
     * Ratio of the paint's line height to the glyph's stored cell height, recomputed on each
     * getSize call.
     */
    public float scale;

    public final Paint.FontMetricsInt fontMetrics;

    /**
     * Reused across draw calls, so a TextPaint is allocated only once for each span.
     */
    public TextPaint cachedPaint;

    public GlyphSpan(GlyphInfo rasterizer) {
        // initialize fontmetrics instance
        // initialize width to invalid value
        fontMetrics = new Paint.FontMetricsInt();
        width = -1;
        scale = 1.0f;
        // The null check comes before the cast, so a null argument fails with this message.
        HashFunctions.checkNotNull("rasterizer cannot be null", rasterizer);
        // The glyphs that spans are made for are the entries of the emoji metadata list.
        this.rasterizer = (GlyphEntry) rasterizer;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] spans =
                    ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // don't create a new object if there are no spans or the only span is this one
            if ((spans.length != 0) && (spans.length != 1 || spans[0] != this)) {
                textPaint = cachedPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    cachedPaint = textPaint;
                }
                // Starts from the caller's paint, then layers the draw state of the other spans on
                // top of it.
                textPaint.set(paint);
                for (int i = 0; i < spans.length; i++) {
                    CharacterStyle span = spans[i];
                    // Spans that change metrics are skipped, because the size was already fixed by
                    // getSize.
                    if (span instanceof MetricAffectingSpan) {
                        continue;
                    }
                    span.updateDrawState(textPaint);
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        if (textPaint != null) {
            // A nonzero bgColor fills the rectangle from x to x + width between top and bottom,
            // and the paint's color and style are restored afterwards so the text is drawn with
            // them.
            if (textPaint.bgColor != 0) {
                float rectRight = x + width;
                int color = textPaint.getColor();
                Paint.Style s = textPaint.getStyle();
                textPaint.setColor(textPaint.bgColor);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, top, rectRight, bottom, textPaint);
                textPaint.setStyle(s);
                textPaint.setColor(color);
            }
        }

        GlyphProcessor.getInstance();

        Paint drawPaint = textPaint == null ? paint : textPaint;

        final MediaHub raster = rasterizer.hub;
        final Typeface original = (Typeface) raster.extra;

        Typeface currentTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(original);

            // Each entry takes two chars in the shared array, so an entry with index 3 draws chars
            // 6 and 7.
            canvas.drawText((char[]) raster.owner, rasterizer.index * 2, 2,
                    x, y, drawPaint);

            drawPaint.setTypeface(currentTypeface);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(fontMetrics);
        // Line height is descent minus ascent; for example, ascent -40 and descent 10 give 50.
        float paintAscentEmojiSize = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1f;
        MetadataTable rasterTable = rasterizer.metadataItem();
        int offset = rasterTable.fieldOffset(14);
        // Reads metadata field 14 as the cell height, or 0 if the field is absent. With a height
        // of 50 and a cell height of 100, scale is 0.5.
        short paintSizeWidthCellHeight = (offset != 0) ? ((ByteBuffer) rasterTable.buffer).getShort(offset + rasterTable.position) : 0;
        scale = paintAscentEmojiSize / (float) paintSizeWidthCellHeight;
        MetadataTable heightTable = rasterizer.metadataItem();
        int heightOffset = heightTable.fieldOffset(14);
        if (heightOffset != 0) {
            ((ByteBuffer) heightTable.buffer).getShort(heightOffset + heightTable.position);
        }
        MetadataTable widthTable = rasterizer.metadataItem();
        int widthOffset = widthTable.fieldOffset(12);
        short glyphWidth = widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : 0;
        // Scales metadata field 12; for example, a glyph width of 120 at scale 0.5 gives a width
        // of 60.
        width = (short) ((float) glyphWidth * scale);
        // fm can be null when the caller only needs the width.
        if (fm != null) {
            // copy the paint's top, bottom, ascent and descent into fm
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        // return the adjusted width
        return width;
    }
}
