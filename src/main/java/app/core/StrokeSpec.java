/*
 * Value type holding a name, x and y offsets, blur and spread radii, stroke, fill and gap values,
 * and lists of colors and stops. equals compares the name and both lists through Checks.areEqual
 * and every float with ==, so a NaN field never matches itself and 0.0f matches -0.0f. hashCode
 * starts from the name's hash times 31 and folds in each float in constructor order through
 * CommonUtils.combineHash with factor 31. It then mixes in the colors and stops hashes, so name,
 * colors and stops must be non-null for hashing. Iteration goes through a StrokeSpecIterator bound
 * to this instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StrokeSpec extends AbstractMarker implements Iterable, MapMarker {
    public final List colors;
    public final float fill;
    public final float gap;
    public final String name;
    public final float offsetX;
    public final float offsetY;
    public final float blurRadius;
    public final float spreadRadius;
    public final float stroke;
    public final List stops;

    public StrokeSpec(String name, float offsetX, float offsetY, float blurRadius, float spreadRadius, float stroke, float fill, float gap, List colors, ArrayList stops) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.blurRadius = blurRadius;
        this.spreadRadius = spreadRadius;
        this.stroke = stroke;
        this.fill = fill;
        this.gap = gap;
        this.colors = colors;
        this.stops = stops;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof StrokeSpec)) {
            StrokeSpec strokeSpec = (StrokeSpec) obj;
            String otherName = strokeSpec.name;
            if (!Checks.areEqual(this.name, otherName)) {
                return false;
            }
            if (this.offsetX != strokeSpec.offsetX || this.offsetY != strokeSpec.offsetY || this.blurRadius != strokeSpec.blurRadius || this.spreadRadius != strokeSpec.spreadRadius || this.stroke != strokeSpec.stroke || this.fill != strokeSpec.fill || this.gap != strokeSpec.gap || !Checks.areEqual(this.colors, strokeSpec.colors) || !Checks.areEqual(this.stops, strokeSpec.stops)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.stops.hashCode() + ((this.colors.hashCode() + CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(this.name.hashCode() * 31, this.offsetX, 31), this.offsetY, 31), this.blurRadius, 31), this.spreadRadius, 31), this.stroke, 31), this.fill, 31), this.gap, 31)) * 31);
    }

    @Override
    public final Iterator iterator() {
        return new StrokeSpecIterator(this);
    }

}
