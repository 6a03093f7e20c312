/*
 * The single shared holder of a local value's defaults; the private constructor leaves value as
 * the only instance.
 */
package app.core;

/**
 * The defaults of a local value, read before its fallback is handed out. A single shared instance.
 */
public final class LocalDefaults {
    public static final LocalDefaults value = new LocalDefaults();

    private LocalDefaults() {
    }
}
