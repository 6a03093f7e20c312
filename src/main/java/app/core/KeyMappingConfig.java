/*
 * Holds the flag bits for the optional key tables; zero turns none of them on.
 */
package app.core;

/**
 * Settings of the editor's key tables.
 */
public final class KeyMappingConfig {
    /** No optional key table is turned on. */
    public static final int FLAGS = 0;

    private KeyMappingConfig() {
    }
}
