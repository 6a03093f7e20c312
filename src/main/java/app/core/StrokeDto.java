/*
 * A record of one brush view's strokes, with equals, hashCode and toString generated by Lombok.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The saved drawing of one brush view: every stroke of it, under the brush view's id.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public class StrokeDto extends BaseItemDTO {
    /**
     * Because callSuper is false, equality ignores BaseItemDTO's fields: two objects with equal
     * stroke lists are equal even under different ids.
     */
    public List<BrushStrokeDTO> strokes = new ArrayList<>();

    public StrokeDto() {
    }

    /** The strokes in drawing order. */
    public List<BrushStrokeDTO> getStroke() {
        return strokes;
    }
}
