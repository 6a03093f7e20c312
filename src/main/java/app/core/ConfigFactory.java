/*
 * Holds the configuration kind number chosen for this factory.
 */
package app.core;

/**
 * Makes the configuration of one kind (24 for API 28 and above, 15 otherwise).
 */
public final class ConfigFactory {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }
}
