/*
 * Immutable pair of width and height with value equality. ZERO uses DefaultDimension.INSTANCE for
 * both sides.
 */
package app.core;

public final class Size {
    public static final Size ZERO;
    public final SizeDimension width;
    public final SizeDimension height;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Size)) {
            return false;
        } else {
            Size other = (Size)o;
            // Two sizes are equal only when both their widths and their heights are equal.
            if (!Checks.areEqual(this.width, other.width)) {
                return false;
            } else if (!Checks.areEqual(this.height, other.height)) {
                return false;
            }

            return true;
        }
    }

    public final int hashCode() {
        int widthHash = this.width.hashCode();
        byte multiplier = 31;
        // Combines the two hashes as widthHash * 31 + heightHash; for example, hashes of 2 and 5
        // give 67.
        int result = widthHash * multiplier + this.height.hashCode();
        return result;
    }

    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    public Size(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }

    static {
        // Runs once when the class loads, so ZERO is set before any use.
        DefaultDimension dimension = DefaultDimension.INSTANCE;
        Size size = new Size(dimension, dimension);
        ZERO = size;
    }

}
