/*
 * An immutable holder of one cell style's values, normally built through create. create reads the
 * values from the style's attributes and then recycles the TypedArray.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;

/**
 * The look of one kind of calendar day cell (the role of Material's CalendarItemStyle), read from
 * a MaterialCalendarItem style: the cell's insets and its fill, text and stroke colours.
 */
public final class CalendarItemStyle {
    public final Rect insets;
    public final ColorStateList fillColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    public CalendarItemStyle(Rect insets, ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** Reads the style with the given resource id; the id must name a calendar item style. */
    public static CalendarItemStyle create(Context context, int styleResId) {
        // Zero is never a valid resource id, so it is refused before any attribute is read.
        if (styleResId == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray a = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // Each inset defaults to 0 when the style omits it; getDimensionPixelOffset truncates to
        // whole pixels.
        Rect insets = new Rect(a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // Colours that the style does not set come back as null.
        ColorStateList fill = a.getColorStateList(R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList text = a.getColorStateList(R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList stroke = a.getColorStateList(R.styleable.MaterialCalendarItem_itemStrokeColor);
        // Unlike the insets, the stroke width is rounded, and a nonzero width becomes at least one
        // pixel.
        int strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // The TypedArray must be recycled after the last read, which is why every value is copied
        // out before this line.
        a.recycle();
        return new CalendarItemStyle(insets, fill, text, stroke, strokeWidth);
    }
}
