/*
 * Immutable pairing of a stroke width and a solid-colour brush, with value equality, hashing and a
 * readable string form.
 */
package app.core;

public final class BorderStroke {
    public final SolidColor brush;
    public final float width;

    public BorderStroke(float width, SolidColor brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Widths are compared through the dp helper rather than ==, brushes through their own
            // equals, and any non-BorderStroke object is unequal.
            return (obj instanceof BorderStroke) && DpUtils.compareDp(this.width, ((BorderStroke) obj).width) && this.brush.equals(((BorderStroke) obj).brush);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ColorUtils.hashValue(this.brush.value) + (Float.floatToIntBits(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + DpUtils.formatDp(this.width) + ", brush=" + this.brush + ')';
    }
}
