/*
 * Holds one brush stroke: its path coordinates, its paint settings (color, width, alpha, style,
 * cap and join), a drawing-mode flag and a view index. Lombok generates the getters, equals,
 * hashCode and toString from these fields, and strokeWidth is the only field with a setter.
 */
package app.core;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class BrushStrokeDTO {

    @Getter
    private List<Float> pathPoints;

    @Getter
    private int color;

    @Getter
    @Setter
    private float strokeWidth;

    @Getter
    private int alpha;

    @Getter
    private Paint.Style style;

    @Getter
    private Paint.Cap strokeCap;

    @Getter
    private Paint.Join strokeJoin;

    @Getter
    private boolean isBrushDrawingMode;

    /**
     * Package-private and without a getter, unlike the other fields.
     */
    int viewIndex;

    public BrushStrokeDTO(ArrayList<Float> pathPoints, int color, float strokeWidth, int alpha, Paint.Style style,
            Paint.Cap strokeCap, Paint.Join strokeJoin, boolean isBrushDrawingMode, int viewIndex) {
        this.pathPoints = pathPoints;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
        this.style = style;
        this.strokeCap = strokeCap;
        this.strokeJoin = strokeJoin;
        this.isBrushDrawingMode = isBrushDrawingMode;
        this.viewIndex = viewIndex;
    }
}
