/*
 * Provides one shared verifier; the private constructor keeps INSTANCE the only one.
 */
package app.core;

/**
 * The enum verifier that a lite message names in its schema for an enum field whose every number
 * is known.
 */
public final class EnumVerifier {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    private EnumVerifier() {
    }
}
