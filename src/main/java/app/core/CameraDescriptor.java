/*
 * Immutable description of one camera; isFrontFacing is stored as given and is not derived from
 * lensPosition.
 */
package app.core;

/**
 * One camera of the device: its id, where its lens is ("front", "back" or "external"), the turn
 * of its sensor, and whether it faces the user.
 */
public final class CameraDescriptor {
    public final int id;
    public final String lensPosition;
    /**
     * The sensor turn is kept as a BaseElement, not as a plain number.
     */
    public final BaseElement sensorOrientation;
    public final boolean isFrontFacing;

    public CameraDescriptor(int id, String lensPosition, BaseElement sensorOrientation, boolean isFrontFacing) {
        this.id = id;
        this.lensPosition = lensPosition;
        this.sensorOrientation = sensorOrientation;
        this.isFrontFacing = isFrontFacing;
    }
}
