/*
 * Joins a density source with a fixed layout direction. Density and font scale are read from the
 * wrapped object on every call, while the direction stays the one given to the constructor.
 */
package app.core;

/**
 * Wraps a scope so that its density and font scale are kept while the layout direction is fixed
 * to the given one.
 */
public final class ScopeWithDirection implements NodeLayoutScope {
    private final FontDensity density;
    private final LayoutDirection layoutDirection;

    public ScopeWithDirection(FontDensity density, LayoutDirection layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public float getDensity() {
        // Delegated on each call, so a later change in the source's density shows through here.
        return density.getDensity();
    }

    @Override
    public float getFontScale() {
        return density.getFontScale();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
