package app.core;

public final class MaskSpec {

    /**
     * A null shape with radius 0; because equals compares fields, any spec built from (null, 0)
     * equals NONE.
     */
    public static final MaskSpec NONE = new MaskSpec(null, 0);
    public final ShapeDto.ShapeKind shape;
    public final int radius;

    public MaskSpec(ShapeDto.ShapeKind maskKind, int cornerRadiusPercent) {
        this.shape = maskKind;
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.radius = Math.max(0, Math.min(100, cornerRadiusPercent));
    }

    /**
     * Builds the mask from the {@link ShapeDto.ShapeKind} / cornerRadiusPercent carried on an {@link ImageDto}, or
     * from its {@link ImageDto#getClipShape()} when no maskKind is set.
     */
    public static MaskSpec parse(ImageDto img) {
        if (img == null) {
            return NONE;
        }
        ShapeDto.ShapeKind maskKind = img.getMaskKind();
        if (maskKind != null) {
            ShapeDto.ShapeKind kind = img.getMaskKind();
            int r = img.getCornerRadiusPercent();
            // LINE never produces a mask.
            if (kind == null || kind == ShapeDto.ShapeKind.LINE) {
                return NONE;
            }
            boolean rectFamily = kind == ShapeDto.ShapeKind.RECT || kind == ShapeDto.ShapeKind.ROUNDED_RECT;
            // The radius is kept only for RECT and ROUNDED_RECT; every other kind gets 0.
            return new MaskSpec(kind, rectFamily ? r : 0);
        }
        ImageDto.ClipShape clipShape = img.getClipShape();
        int r = img.getCornerRadiusPercent();
        if (clipShape == null) {
            return NONE;
        }
        switch (clipShape) {
            case CIRCLE:
                return new MaskSpec(ShapeDto.ShapeKind.CIRCLE, 0);
            case ROUNDED_RECT:
                // A rounded-rect clip becomes a RECT mask that carries the radius.
                return new MaskSpec(ShapeDto.ShapeKind.RECT, r);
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
        // A null shape counts as -1, so NONE hashes to -131.
        return (shape == null ? -1 : shape.ordinal()) * 131 + radius;
    }

    @Override
    public String toString() {
        return shape == null ? "MaskSpec{NONE}" : "MaskSpec{" + shape + ", r=" + radius + "%}";
    }
}
