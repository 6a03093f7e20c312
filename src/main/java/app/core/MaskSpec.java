/*
 * Describes an image mask as a shape kind plus a corner radius percent, with NONE (a null shape)
 * meaning no mask. parse derives one from an ImageDTO. Value equality lets specs be compared and
 * hashed.
 */
package app.core;

public final class MaskSpec {

    public static final MaskSpec NONE = new MaskSpec(null, 0);
    public final ShapeDTO.ShapeKind shape;
    public final int radius;

    public MaskSpec(ShapeDTO.ShapeKind maskKind, int cornerRadiusPercent) {
        this.shape = maskKind;
        // Clamps the radius into 0..100, so -5 becomes 0 and 150 becomes 100.
        this.radius = Math.max(0, Math.min(100, cornerRadiusPercent));
    }

    /**
     * Builds the mask from the {@link ShapeDTO.ShapeKind} / cornerRadiusPercent carried on an {@link ImageDTO}, or
     * from its {@link ImageDTO#getClipShape()} when no maskKind is set.
     */
    public static MaskSpec parse(ImageDTO img) {
        if (img == null) {
            return NONE;
        }
        ShapeDTO.ShapeKind maskKind = img.getMaskKind();
        if (maskKind != null) {
            ShapeDTO.ShapeKind kind = img.getMaskKind();
            int r = img.getCornerRadiusPercent();
            // LINE cannot mask, so it yields NONE. Only RECT and ROUNDED_RECT keep the radius;
            // every other kind gets 0.
            if (kind == null || kind == ShapeDTO.ShapeKind.LINE) {
                return NONE;
            }
            boolean rectFamily = kind == ShapeDTO.ShapeKind.RECT || kind == ShapeDTO.ShapeKind.ROUNDED_RECT;
            return new MaskSpec(kind, rectFamily ? r : 0);
        }
        ImageDTO.ClipShape clipShape = img.getClipShape();
        int r = img.getCornerRadiusPercent();
        if (clipShape == null) {
            return NONE;
        }
        switch (clipShape) {
            case CIRCLE:
                return new MaskSpec(ShapeDTO.ShapeKind.CIRCLE, 0);
            case ROUNDED_RECT:
                // A rounded-rect clip maps to the RECT kind carrying the radius, so a 20% clip
                // gives MaskSpec{RECT, r=20%}.
                return new MaskSpec(ShapeDTO.ShapeKind.RECT, r);
            default:
                return NONE;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaskSpec)) return false;
        MaskSpec that = (MaskSpec) o;
        return shape == that.shape && radius == that.radius;
    }

    @Override
    public int hashCode() {
        // NONE hashes to -131. A shape with ordinal 2 and radius 10 hashes to 2*131+10 = 272.
        return (shape == null ? -1 : shape.ordinal()) * 131 + radius;
    }

    @Override
    public String toString() {
        return shape == null ? "MaskSpec{NONE}" : "MaskSpec{" + shape + ", r=" + radius + "%}";
    }
}
