/*
 * The constructor is private, so value is the only instance and identity comparison suffices.
 */
package app.core;

/**
 * The value handed out when no local value was provided. A single shared instance.
 */
public final class FallbackValue {
    public static final FallbackValue value = new FallbackValue();

    private FallbackValue() {
    }
}
