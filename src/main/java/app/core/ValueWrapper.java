/*
 * Wraps a WrappedValue with value equality: two wrappers are equal when Checks.areEqual says their
 * values are. hashCode delegates to the value.
 */
package app.core;

public final class ValueWrapper extends ValueBase {
    public final WrappedValue value;

    public ValueWrapper(WrappedValue value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ValueWrapper)) {
            return false;
        }
        WrappedValue value2 = ((ValueWrapper) other).value;
        return Checks.areEqual(this.value, value2);
    }

    @Override
    public final int hashCode() {
        // Delegating to the value keeps equal wrappers hashing alike, provided Checks.areEqual
        // agrees with WrappedValue.equals.
        return this.value.hashCode();
    }
}
