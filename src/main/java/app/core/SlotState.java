/*
 * The lock object is final, so every thread synchronizes on the same monitor; slot starts out
 * null.
 */
package app.core;

/**
 * The slot in use, guarded by lock.
 */
public class SlotState {
    public final Object lock = new Object();
    public SlotEntry slot;
}
