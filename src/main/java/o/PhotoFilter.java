/*
 * Maps each background filter to an Android ColorMatrix, with label holding the display text.
 * matrix() builds a new matrix on every call, so a caller may change the one it gets without
 * affecting any other filter.
 */
package o;

import android.graphics.ColorMatrix;

/**
 * The filters for the background picture, each a colour matrix.
 */
public enum PhotoFilter {
    NONE("None"),
    GRAYSCALE("Gray"),
    SEPIA("Sepia"),
    NEGATIVE("Negative"),
    BRIGHT("Bright"),
    COOL("Cool"),
    WARM("Warm");

    public final String label;

    PhotoFilter(String label) {
        this.label = label;
    }

    /** The matrix that applies this filter. */
    public ColorMatrix matrix() {
        // The matrix starts as the identity, so NONE leaves colours unchanged, as would any
        // constant without a case below.
        ColorMatrix matrix = new ColorMatrix();
        switch (this) {
            case GRAYSCALE:
                matrix.setSaturation(0f);
                break;
            case SEPIA:
                // Sepia removes colour first, then postConcat applies a tint that scales green to
                // 0.95 and blue to 0.82. A mid gray of 200 becomes about 200, 190, 164.
                matrix.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(tint);
                break;
            case NEGATIVE:
                // Each colour channel becomes 255 minus itself, so a red of 30 gives 225. Alpha is
                // kept as it is.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case BRIGHT:
                // Adds 40 to red, green and blue and leaves alpha alone. A channel of 230 would
                // reach 270, which the colour filter clamps to 255.
                matrix.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
                break;
            case COOL:
                matrix.setScale(0.9f, 0.95f, 1.1f, 1f);
                break;
            case WARM:
                matrix.setScale(1.1f, 1f, 0.9f, 1f);
                break;
            default:
                break;
        }
        return matrix;
    }
}
