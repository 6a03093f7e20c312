/*
 * Each call to onNewFrame latches the frame, counts it and hands it on, in that order.
 */
package app.core;

import android.graphics.SurfaceTexture;

/**
 * Takes the frames that a decoder draws into a surface texture: each new frame is latched into
 * the texture and counted, then handed to the consumer that draws it on, if one is set.
 */
public class TextureRenderer {
    /** The texture the frames arrive in. */
    public final SurfaceTexture surfaceTexture;
    /** Runs once for each frame latched; may be null. */
    public Runnable frameConsumer;
    /** The frames latched so far. */
    public int frameCount;

    public TextureRenderer(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    /** Latches the newest frame into the texture and hands it on. */
    public void onNewFrame() {
        // updateTexImage must run on the thread whose GL context owns the texture. Latching first
        // means the consumer draws this frame, not the previous one.
        surfaceTexture.updateTexImage();
        // Every latched frame is counted, whether or not a consumer is set.
        frameCount++;
        if (frameConsumer != null) {
            frameConsumer.run();
        }
    }
}
