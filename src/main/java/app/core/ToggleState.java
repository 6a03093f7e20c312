/*
 * Mutable count and enabled flag that can be shallow-copied. clone wraps the checked exception,
 * which cannot occur for a Cloneable class, in an AssertionError.
 */
package app.core;

public final class ToggleState implements Cloneable {
    public int count;
    public boolean enabled;

    @Override
    public final ToggleState clone() {
        try {
            return (ToggleState) super.clone();
        } catch (CloneNotSupportedException exception) {
            String message = exception.getMessage();
            throw new AssertionError(message, exception);
        }
    }
}
