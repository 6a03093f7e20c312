/*
 * Base of the backgrounds backed by a resource id; it stores the id and passes the premium flag
 * up, while each subclass reports its own type.
 */
package o;

/**
 * A background drawn from a drawable resource of the app.
 */
public abstract class DrawableBackground extends Background {
    private final int drawableRes;

    protected DrawableBackground(int drawableRes, boolean premium) {
        super(premium);
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
