package app.core;

/**
 * The offset value that a transform step emits for a reported position.
 */
public final class nr4 {

    public final Object position;

    public nr4(Object position) {
        this.position = position;
    }
}
