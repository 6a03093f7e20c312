/*
 * Carries a new turn together with the scale to keep after it.
 */
package app.core;

/**
 * A change of the picture's turn, with the scale it keeps.
 */
public final class OrientationUpdate {
    public final BaseElement orientation;
    public final float scale;

    public OrientationUpdate(BaseElement orientation, float scale) {
        this.orientation = orientation;
        this.scale = scale;
    }
}
