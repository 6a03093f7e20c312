/*
 * Maps the XML names of SVG attributes to constants through a table built once when the class
 * loads, with both dashed and camel-case spellings; lookups of unknown or null names fall back to
 * UNSUPPORTED.
 */
package app.core;

import java.util.HashMap;
import java.util.Locale;

/**
 * The attributes of an SVG element that the picture reader knows; any other name is
 * {@link #UNSUPPORTED}. An attribute's XML name is its constant's name in lower case with
 * dashes for underscores ({@code CLIP_PATH} is {@code clip-path}).
 */
public enum SvgAttribute {
    CLASS, CLIP_PATH, CLIP_RULE, COLOR, CX, CY, D, DISPLAY, FILL, FILL_OPACITY, FILL_RULE,
    FONT_FAMILY, FONT_SIZE, FONT_WEIGHT, GRADIENT_TRANSFORM, GRADIENT_UNITS, HEIGHT, HREF, ID,
    OFFSET, OPACITY, POINTS, PRESERVE_ASPECT_RATIO, R, RX, RY, SPREAD_METHOD, STOP_COLOR,
    STOP_OPACITY, STROKE, STROKE_DASHARRAY, STROKE_LINECAP, STROKE_LINEJOIN, STROKE_OPACITY,
    STROKE_WIDTH, STYLE, TEXT_ANCHOR, TRANSFORM, VIEW_BOX, VISIBILITY, WIDTH, X, X1, X2, Y, Y1, Y2,
    UNSUPPORTED;

    /**
     * Written only in the static block, then only read by fromName.
     */
    private static final HashMap<String, SvgAttribute> BY_NAME = new HashMap<>();

    static {
        for (SvgAttribute attribute : values()) {
            // UNSUPPORTED gets no key of its own; any unmatched name still reaches it through the
            // fallback in fromName.
            if (attribute != UNSUPPORTED) {
                BY_NAME.put(attribute.name().toLowerCase(Locale.ROOT).replace('_', '-'), attribute);
            }
        }
        // Some attributes are written in camel case in SVG.
        BY_NAME.put("viewBox", VIEW_BOX);
        // These keys are added next to the dashed ones, so "view-box" and "viewBox" both map to
        // VIEW_BOX.
        BY_NAME.put("preserveAspectRatio", PRESERVE_ASPECT_RATIO);
        BY_NAME.put("gradientTransform", GRADIENT_TRANSFORM);
        BY_NAME.put("gradientUnits", GRADIENT_UNITS);
        BY_NAME.put("spreadMethod", SPREAD_METHOD);
    }

    /** The attribute with this XML name, or UNSUPPORTED. */
    public static SvgAttribute fromName(String name) {
        // The lookup is case-sensitive: "ViewBox" is not a key and gives UNSUPPORTED.
        SvgAttribute attribute = name == null ? null : BY_NAME.get(name);
        return attribute != null ? attribute : UNSUPPORTED;
    }
}
