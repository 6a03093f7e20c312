/*
 * Single-method callback run after each animation frame is handled.
 */
package app.core;

/**
 * Told after each animation frame was handled.
 */
public interface FrameCallback {

    void invoke();
}
