/*
 * Unchecked exception that keeps its kind and value; kind 3 with value 7 gives the message
 * "Unexpected value 7 of kind 3".
 */
package app.core;

/**
 * Thrown when a value has no case in a choice that should cover every value.
 */
public final class UnexpectedValueException extends IllegalStateException {
    public final int kind;
    public final int value;

    public UnexpectedValueException(int kind, int value) {
        super("Unexpected value " + value + " of kind " + kind);
        this.kind = kind;
        this.value = value;
    }
}
