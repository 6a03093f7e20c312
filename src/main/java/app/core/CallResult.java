/*
 * Immutable wrapper for a call's outcome; the value may be any object, including null.
 */
package app.core;

/**
 * The result of a call, handed to the call's handler.
 */
public class CallResult {
    public final Object value;

    public CallResult(Object value) {
        this.value = value;
    }
}
