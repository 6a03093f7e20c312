/*
 * Mutable boolean box whose value is read and set directly.
 */
package app.core;

/**
 * A boolean that can be switched on and off.
 */
public final class Toggle {
    public boolean value;

    public Toggle(boolean value) {
        this.value = value;
    }
}
