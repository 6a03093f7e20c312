/*
 * NamedValue wrapping one non-null string that serves as its name, text form, equality key and
 * hash. It never reports itself nullable.
 */
package app.core;

public final class TextValue implements NamedValue {
    public final String value;

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String getName() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof TextValue) {
            TextValue that = (TextValue) other;
            return this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }

    public TextValue(String value) {
        // getClass on null throws NullPointerException, so a null value fails here.
        value.getClass();
        this.value = value;
    }
}
