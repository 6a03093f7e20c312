/*
 * Holds a badge's settings as public fields that callers fill in one by one after construction;
 * only resId is required. Boxed fields use null for not set. alpha, number and maxCharCount are
 * plain ints with defaults instead. writeToParcel writes every field in one fixed order, so
 * whatever reads them back must take them in exactly that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * The settings of a badge: its colours, text appearances and shapes, its alpha, the number it
 * shows and the most characters it may show, its content description, its gravity and offsets,
 * whether it is visible and its locale. Unset values stay null.
 */
public final class ParcelableSettings implements Parcelable {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreator2(6);

    /** The id of the badge's resource, 0 when it has none. */
    public int resId;
    public Integer backgroundColor;
    public Integer textColor;
    public Integer textAppearance;
    public Integer textAppearanceWithText;
    public Integer shapeAppearance;
    public Integer shapeAppearanceOverlay;
    public Integer shapeAppearanceWithText;
    /**
     * Fully opaque by default: 255 is the top of the 0..255 alpha range.
     */
    public int alpha = 255;
    /** The number shown, -2 when none is set. */
    public int number = -2;
    /** The most characters shown, -2 when none is set. */
    public int maxCharCount = -2;
    public String contentDescription;
    public int contentDescriptionRes;
    public Integer gravity;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public Integer horizontalOffsetWithText;
    public Integer verticalOffsetWithText;
    public Integer additionalHorizontalOffset;
    public Integer additionalVerticalOffset;
    /**
     * Starts visible. Because it is a Boolean, it may also be set to null like the other boxed
     * fields.
     */
    public Boolean visible = Boolean.TRUE;
    public Locale locale;

    public ParcelableSettings(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order that {@link ParcelCreator2} reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        // Boxed values go through writeSerializable so that a null, meaning unset, can be written
        // too. writeInt would need an actual number.
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(textColor);
        dest.writeSerializable(textAppearance);
        dest.writeSerializable(textAppearanceWithText);
        dest.writeSerializable(shapeAppearance);
        dest.writeSerializable(shapeAppearanceOverlay);
        dest.writeSerializable(shapeAppearanceWithText);
        // The plain ints are written as they are. A -2 in number or maxCharCount therefore still
        // means unset after reading.
        dest.writeInt(alpha);
        dest.writeInt(number);
        dest.writeInt(maxCharCount);
        dest.writeString(contentDescription);
        dest.writeInt(contentDescriptionRes);
        dest.writeSerializable(gravity);
        dest.writeSerializable(horizontalOffset);
        dest.writeSerializable(verticalOffset);
        dest.writeSerializable(horizontalOffsetWithText);
        dest.writeSerializable(verticalOffsetWithText);
        dest.writeSerializable(additionalHorizontalOffset);
        dest.writeSerializable(additionalVerticalOffset);
        dest.writeSerializable(visible);
        dest.writeSerializable(locale);
    }
}
