/*
 * Singleton with a private constructor; instance is its only object.
 */
package app.core;

/**
 * The image format checkers in use; this app uses the built-in detector only.
 */
public final class FormatRegistry {
    public static final FormatRegistry instance = new FormatRegistry();

    private FormatRegistry() {
    }
}
