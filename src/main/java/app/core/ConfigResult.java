/*
 * Holds either a parsed config or the Status error from parsing it.
 */
package app.core;

/**
 * A parsed service config, or the error that parsing it gave.
 */
public final class ConfigResult {
    public final Object config;
    public final Status error;

    public ConfigResult(Object config, Status error) {
        this.config = config;
        this.error = error;
    }
}
