/*
 * Lists why a target is being listened to.
 */
package app.core;

/** Why a target is listened to. */
public enum TargetPurpose {
    LISTEN, EXISTENCE_FILTER_MISMATCH, LIMBO_RESOLUTION
}
