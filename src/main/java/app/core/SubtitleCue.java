/*
 * Holds every placement and styling value of one subtitle cue in final fields, so a cue can be
 * built once and turned into a media3 Cue later by toCue. The long constructor stores each value
 * as given; the shorter one is for cues without a window colour and leaves that colour switched
 * off. toCue copies the fields into a Cue.Builder, pairing each value with its type or anchor, and
 * adds the bitmap and the window colour only when they apply.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.Layout;
import androidx.media3.common.text.Cue;

/**
 * One subtitle cue, text or bitmap, with its placement; toCue gives the media3 Cue.
 */
public final class SubtitleCue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    /**
     * Read together with lineType, which says how line is measured.
     */
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    /**
     * Read together with positionAnchor.
     */
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    /**
     * Read together with textSizeType; the builder takes the size first and the type second, the
     * reverse of the field order.
     */
    public final float textSize;
    public final float size;
    /**
     * Used only when bitmap is non-null.
     */
    public final float bitmapHeight;
    public final boolean windowColorSet;
    /**
     * Applied only when windowColorSet is true.
     */
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;
    public final int zIndex;

    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
            Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
            int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet,
            int windowColor, int verticalType, float shearDegrees, int zIndex) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
        this.zIndex = zIndex;
    }

    /** A cue without a window colour (black, unset). */
    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
            Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
            int textSizeType, float textSize, float size, float bitmapHeight, int verticalType,
            float shearDegrees, int zIndex) {
        // Passing windowColorSet as false means toCue never applies the colour given here.
        this(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor,
                textSizeType, textSize, size, bitmapHeight, false, -16777216, verticalType, shearDegrees, zIndex);
    }

    /** The same cue as a media3 Cue. */
    public Cue toCue() {
        Cue.Builder builder = new Cue.Builder()
                .setText(text)
                .setTextAlignment(textAlignment)
                .setMultiRowAlignment(multiRowAlignment)
                .setLine(line, lineType)
                .setLineAnchor(lineAnchor)
                .setPosition(position)
                .setPositionAnchor(positionAnchor)
                .setTextSize(textSize, textSizeType)
                .setSize(size)
                .setVerticalType(verticalType)
                .setShearDegrees(shearDegrees);
        // A text cue skips both calls, so the builder keeps its own bitmap and bitmap height.
        if (bitmap != null) {
            builder.setBitmap(bitmap).setBitmapHeight(bitmapHeight);
        }
        // Without the flag the builder's default window colour stays in place.
        if (windowColorSet) {
            builder.setWindowColor(windowColor);
        }
        return builder.build();
    }
}
