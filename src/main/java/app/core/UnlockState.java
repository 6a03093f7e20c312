/*
 * A single public mutable flag, false when the object is made.
 */
package app.core;

/**
 * The unlock of a premium item that a rewarded ad gave the current project: pending until a save
 * or share of the status spends it.
 */
public final class UnlockState {
    public boolean pending;
}
