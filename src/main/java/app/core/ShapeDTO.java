/*
 * Holds a shape's kind, fill and stroke colours, stroke width, corner radius and optional content
 * size. Lombok generates the accessors, toString, equals and hashCode.
 */
package app.core;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * equals and hashCode ignore BaseItemDTO fields because callSuper is false.
 */
@lombok.Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class ShapeDTO extends BaseItemDTO {

    public enum ShapeKind {
        RECT, CIRCLE, LINE, TRIANGLE, STAR, HEART, ARROW, DIAMOND, PENTAGON, HEXAGON, ROUNDED_RECT
    }

    private ShapeKind shapeKind = ShapeKind.RECT;
    private int fillColor = 0xFF757575;           // ARGB
    private int strokeColor = 0xFF000000;         // ARGB
    private float strokeWidth = 0f;
    /**
     * The corner radius is in dp, while the content sizes below are in pixels.
     */
    private float cornerRadiusDp = 0f;

    /**
     * A boxed Integer is used so that null can mean no explicit width.
     */
    private Integer contentWidthPx = null;       // optional
    private Integer contentHeightPx = null;      // optional
}
