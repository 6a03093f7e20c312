/*
 * Immutable holder of one emitted offset; the position can be any object, and the transform step
 * decides its type.
 */
package app.core;

/**
 * The offset value that a transform step emits for a reported position.
 */
public final class PositionOffset {

    public final Object position;

    public PositionOffset(Object position) {
        this.position = position;
    }
}
