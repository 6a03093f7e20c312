/*
 * Three states, where DEFAULT means no explicit choice has been made.
 */
package app.core;

/**
 * The state of a key or a component: the default one unless changed.
 */
public enum KeyStatus {
    DEFAULT,
    ENABLED,
    DISABLED
}
