/*
 * Whenever the surface texture has a new frame, queues onto the event loop a FrameTask built from
 * the renderer and 3, passing false.
 */
package app.core;

import android.graphics.SurfaceTexture;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final EventLoop queue;
    public final TextureRenderer renderer;

    public FrameListener(TextureRenderer renderer, EventLoop queue) {
        this.renderer = renderer;
        this.queue = queue;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.queue.enqueue(new FrameTask(this.renderer, 3), false);
    }
}
