/*
 * Readers take the current value from getValue whenever they need it.
 */
package app.core;

/**
 * A value that readers observe: they read its current value and are told when it changes.
 */
public interface ObservableValue {

    Object getValue();
}
