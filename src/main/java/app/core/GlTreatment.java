/*
 * from() turns a Treatment's list of adjustments into the flat uniform values the shader reads.
 * Each FilterEntry is matched by type, and centered types are rescaled from the sheet's 0 to 1
 * range to -1 to 1. Fields that from() does not set keep their defaults: 0, or four zeros for the
 * arrays, whose weight of 0 leaves the picture unchanged.
 */
package app.core;

/**
 * The uniform values of the treatment shader: each adjustment is 0 when neutral, and each colour
 * array holds r, g, b and a weight (a weight of 0 leaves the picture as it is).
 */
public final class GlTreatment {
    public float brightness;
    public float contrast;
    public float saturation;
    public float warmth;
    public float highlights;
    public float shadows;
    public float sharpen;
    public float fade;
    public float grain;
    public float desaturate;
    public float[] colorBlend = new float[4];
    public float[] duotone = new float[4];
    public float[] gradient = new float[4];
    public float[] vignette = new float[4];
    /** Whether the frame is first drawn into an offscreen texture that the treatment then reads. */
    public boolean offscreen;

    public GlTreatment() {
    }

    /**
     * The shader values of a treatment, drawn through the offscreen texture. Each adjustment of
     * the treatment sets its value: a centered one from -1 to 1 (0.5 in the sheet is 0), the others
     * from 0 to 1; a vignette darkens the corners to black by its value.
     */
    public static GlTreatment from(Treatment treatment) {
        GlTreatment gl = new GlTreatment();
        // A non-null treatment turns on the offscreen path even when it has no adjustments; a null
        // one returns all neutral values drawn directly.
        gl.offscreen = treatment != null;
        if (treatment == null || treatment.adjustments() == null) {
            return gl;
        }
        for (Object item : treatment.adjustments()) {
            // Entries that are not a FilterEntry, or have no type, are skipped rather than failing
            // the whole treatment.
            if (!(item instanceof FilterEntry) || ((FilterEntry) item).type() == null) {
                continue;
            }
            FilterEntry entry = (FilterEntry) item;
            FilterType type = entry.type();
            // For a centered type, a sheet value of 0.75 becomes (0.75 − 0.5) × 2 = 0.5 and 0
            // becomes −1. Other types pass through, so 0.75 stays 0.75.
            float value = type.isCentered() ? (entry.value() - 0.5F) * 2.0F : entry.value();
            // When the same type appears twice, the later entry overwrites the earlier one. Types
            // without a case here leave every value untouched.
            switch (type) {
                case BRIGHTNESS:
                    gl.brightness = value;
                    break;
                case CONTRAST:
                    gl.contrast = value;
                    break;
                case SATURATION:
                    gl.saturation = value;
                    break;
                case WARMTH:
                    gl.warmth = value;
                    break;
                case HIGHLIGHTS:
                    gl.highlights = value;
                    break;
                case SHADOWS:
                    gl.shadows = value;
                    break;
                case SHARPEN:
                    gl.sharpen = value;
                    break;
                case FADE:
                    gl.fade = value;
                    break;
                case VIGNETTE:
                    // Each vignette gets a new array, so the default array is never changed in
                    // place. r, g and b are black, and the adjustment is the weight.
                    gl.vignette = new float[]{0.0F, 0.0F, 0.0F, value};
                    break;
                case GRAIN:
                    gl.grain = value;
                    break;
            }
        }
        return gl;
    }
}
