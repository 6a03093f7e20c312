/*
 * Drawable-resource background reported as PATTERN_DRAWABLE; apart from its type, it works like
 * the colour kind.
 */
package o;

/**
 * A patterned background.
 */
public class PatternBackground extends DrawableBackground {

    public PatternBackground(int drawableRes, boolean premium) {
        super(drawableRes, premium);
    }

    @Override
    public Type getType() {
        return Type.PATTERN_DRAWABLE;
    }
}
