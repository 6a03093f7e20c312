/*
 * The private constructor keeps UNSET the only instance, so checks can compare by identity.
 */
package app.core;

/**
 * The marker of a value that is not set; clearing a cell stores UNSET.
 */
public final class UnsetValue {
    /** The one marker instance. */
    public static final UnsetValue UNSET = new UnsetValue();

    private UnsetValue() {
    }
}
