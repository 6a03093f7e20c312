/*
 * The two modes a buffer listener switches between: DEFAULT or BUFFERING.
 */
package app.core;

/**
 * How a buffer listener treats incoming data: normally, or while the remote player buffers.
 */
public enum BufferMode {
    DEFAULT,
    BUFFERING
}
