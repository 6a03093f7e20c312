// Stand-in for Compose UI's SpanStyle, which is not on the class path.
package app.core;

/**
 * The style of a part of a text: its packed colour (unspecified when the mask's bit 0 is set) and
 * font weight; the other properties are not drawn here.
 */
public final class SpanStyle implements RangeItem {
    public final long color;
    public final FontWeight fontWeight;

    /**
     * Only the colour and weight are kept; Compose's SpanStyle keeps every argument.
     */
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, Object fontStyle, Object fontSynthesis,
            Object fontFamily, Object fontFeatureSettings, long letterSpacing, Object baselineShift,
            Object textGeometricTransform, Object localeList, long background, Object textDecoration, Object shadow,
            int mask) {
        this.color = (mask & 1) != 0 ? TintColors.DEFAULT : color;
        this.fontWeight = fontWeight;
    }
}
