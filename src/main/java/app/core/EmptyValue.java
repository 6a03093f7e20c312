/*
 * A stateless marker; the private constructor leaves value as its only instance.
 */
package app.core;

/**
 * The empty value: it holds nothing. A single shared instance.
 */
public final class EmptyValue {
    public static final EmptyValue value = new EmptyValue();

    private EmptyValue() {
    }
}
