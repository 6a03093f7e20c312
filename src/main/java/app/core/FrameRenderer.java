/*
 * The contract a frame renderer fulfils: frames arrive through queueFrame or submitFrame, and a
 * listener and a callback, which is given together with an executor, hear about them. Only
 * getFrameMetadata has a default, so implementers need not track metadata.
 */
package app.core;

import java.util.concurrent.Executor;

/** Takes decoded frames and renders them, telling a listener and a callback about each. */
public interface FrameRenderer {

    void flush();

    /** The metadata of the frame last rendered, or null when the renderer keeps none. */
    default FrameMetadata getFrameMetadata() {
        return null;
    }

    void queueFrame(FrameBuffer frame);

    void release();

    void setBufferPool(AccountInfo store);

    void setCallback(Executor executor, FrameCallback callback);

    void setListener(FrameListener listener);

    void stop();

    void submitFrame(DecoderFactory decoder, FrameBuffer frame, long timestamp);
}
