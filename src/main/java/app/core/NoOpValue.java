/*
 * A single shared instance; the private constructor allows no other.
 */
package app.core;

/**
 * A value that does nothing when used. A single shared instance.
 */
public final class NoOpValue {
    public static final NoOpValue value = new NoOpValue();

    private NoOpValue() {
    }
}
