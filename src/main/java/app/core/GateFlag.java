/*
 * A plain mutable holder that starts false, so one instance can be shared and then set from a
 * callback.
 */
package app.core;

/**
 * Set when the premium gate could not be shown.
 */
public final class GateFlag {
    public boolean value;
}
