/*
 * Wraps one mutable value, set at construction and replaceable afterwards.
 */
package app.core;

/** Holds a module's value once it has been created. */
public class ModuleHolder {
    public Object value;

    public ModuleHolder(Object value) {
        this.value = value;
    }
}
