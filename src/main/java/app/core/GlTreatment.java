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
     * The shader values of a treatment, drawn through the offscreen texture. The filter entries
     * of the treatment (FilterEntry, not written yet) carry no shader values here, so they stay
     * neutral.
     */
    public static GlTreatment from(Treatment treatment) {
        GlTreatment gl = new GlTreatment();
        gl.offscreen = treatment != null;
        return gl;
    }
}
