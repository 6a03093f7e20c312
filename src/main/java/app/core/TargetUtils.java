/*
 * Stores the given value in the target's key field and does nothing else.
 */
package app.core;

/**
 * Applies values to modifiers.
 */
public final class TargetUtils {

    private TargetUtils() {
    }

    public static void apply(ModifierTarget target, Object value) {
        target.key = value;
    }
}
