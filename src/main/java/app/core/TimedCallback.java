/*
 * Callback invoked with a timer, a frame buffer and a long value.
 */
package app.core;

public interface TimedCallback {
    public abstract void onTick(Timer timer, FrameBuffer frameBuffer, long j);
}
