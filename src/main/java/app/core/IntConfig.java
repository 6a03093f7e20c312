/*
 * Wraps one final int so it can be passed around as a configuration object.
 */
package app.core;

/**
 * A configuration value that is one int.
 */
public final class IntConfig {
    public final int value;

    public IntConfig(int value) {
        this.value = value;
    }
}
