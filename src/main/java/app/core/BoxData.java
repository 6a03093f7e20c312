/*
 * Lombok generates the getters, setters, equals, hashCode, toString and the no-argument
 * constructor; all four values start at zero.
 */
package app.core;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The box of a composite child in design units: its top-left corner and its size.
 */
@NoArgsConstructor
@Data
public class BoxData {
    private float x;
    private float y;
    private float width;
    private float height;
}
