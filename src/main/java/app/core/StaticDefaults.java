/*
 * An empty singleton; the private constructor leaves value as the only instance.
 */
package app.core;

/**
 * The static defaults, read before the shared state is handed out. A single shared instance.
 */
public final class StaticDefaults {
    public static final StaticDefaults value = new StaticDefaults();

    private StaticDefaults() {
    }
}
