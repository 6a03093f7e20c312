/*
 * An immutable holder that exposes one fixed boolean as a ValueSource; getValue returns it boxed.
 */
package app.core;

public final class BooleanValue implements ValueSource {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
