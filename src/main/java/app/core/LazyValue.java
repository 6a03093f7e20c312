/*
 * Runs its initializer once, inside the constructor, and returns that one result from every read.
 */
package app.core;

/**
 * A value made once by its initializer and then kept (Kotlin's {@code Lazy} under the name the
 * files use). Some callers read the {@code value} field directly, so the value is made when the
 * holder is made; {@link #get()} and {@link #getValue()} return the same value.
 */
public final class LazyValue {
    public final Object value;

    public LazyValue(Supplier2 initializer) {
        // An exception from the initializer comes out of the constructor, and then no holder is
        // made.
        this.value = initializer.invoke();
    }

    public Object getValue() {
        return value;
    }

    public Object get() {
        return value;
    }
}
