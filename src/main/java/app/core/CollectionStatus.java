/*
 * Three states, so that a session can tell "not decided yet" apart from an explicit choice.
 */
package app.core;

/**
 * Whether data collection is allowed for a session: not yet known, enabled or disabled.
 */
public enum CollectionStatus {
    UNKNOWN,
    ENABLED,
    DISABLED
}
