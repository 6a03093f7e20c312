/*
 * Callback for each frame a codec adapter has rendered, with its presentation and render times.
 */
package app.core;

/** Told when a codec has rendered an output frame to its surface. */
public interface FrameRenderListener {

    void onFrameRendered(CodecAdapter codec, long presentationTimeUs, long nanoTime);
}
