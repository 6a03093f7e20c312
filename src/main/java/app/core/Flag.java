/*
 * Captured Java locals must be effectively final, so a lambda sets this field instead.
 */
package app.core;

/**
 * A mutable boolean that a lambda can set for its caller.
 */
public final class Flag {
    public boolean value;
}
