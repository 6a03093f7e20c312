/*
 * A drawable-resource background tagged COLOR_DRAWABLE; the resource id and premium flag are held
 * by the parent classes.
 */
package o;

/**
 * A plain colour background.
 */
public class ColorBackground extends DrawableBackground {

    public ColorBackground(int drawableRes, boolean premium) {
        super(drawableRes, premium);
    }

    @Override
    public Type getType() {
        return Type.COLOR_DRAWABLE;
    }
}
