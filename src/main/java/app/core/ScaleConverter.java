/*
 * Immutable converter between sp and dp for one font scale; its two methods are inverses of each
 * other.
 */
package app.core;

/**
 * Converts between sp and dp for one font scale.
 */
public final class ScaleConverter {
    public final float fontScale;

    public ScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    public float convertSpToDp(float sp) {
        // With fontScale 1.3, 10 sp gives 13 dp and 13 dp gives back 10 sp. A fontScale of 0 makes
        // convertDpToSp return infinity, or NaN for 0 dp.
        return sp * fontScale;
    }

    public float convertDpToSp(float dp) {
        return dp / fontScale;
    }
}
