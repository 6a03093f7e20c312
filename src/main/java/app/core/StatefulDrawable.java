/*
 * Drawable built from a DrawableState that always reports itself as stateful.
 */
package app.core;

public final class StatefulDrawable extends BaseDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulDrawable(DrawableState drawableState) {
        super(drawableState);
    }
}
