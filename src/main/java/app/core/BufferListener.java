/*
 * Receives the start of the remote player's buffering and each buffer-mode change.
 */
package app.core;

/**
 * Told when the remote player starts buffering and when its buffer mode is reset.
 */
public interface BufferListener {
    void beginBuffering();

    void setMode(BufferMode mode);
}
