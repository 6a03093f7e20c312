/*
 * Pairs the screen's turn with the device's, both as BaseElement values.
 */
package app.core;

/**
 * The turn of the screen and of the device, each a multiple of 90 degrees.
 */
public final class OrientationState {
    /**
     * The turn of the screen.
     */
    public final BaseElement screenOrientation;
    /**
     * The turn of the device, kept apart from the screen's turn.
     */
    public final BaseElement deviceOrientation;

    public OrientationState(BaseElement screenOrientation, BaseElement deviceOrientation) {
        this.screenOrientation = screenOrientation;
        this.deviceOrientation = deviceOrientation;
    }
}
