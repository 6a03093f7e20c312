/*
 * Single-method callback run when an animation or operation stops early.
 */
package app.core;

/**
 * Told when an animation or operation is cancelled.
 */
public interface CancelListener {
    void onCancel();
}
