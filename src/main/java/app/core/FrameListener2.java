/*
 * Wakes the renderer when its surface texture has a new video frame; isReady is set before
 * requestRender, so the draw it asks for sees the frame as ready.
 */
package app.core;

import android.graphics.SurfaceTexture;

/**
 * Told by the video's surface texture that a new frame is there: the renderer is marked ready
 * and its view draws again.
 */
public final class FrameListener2 implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    public final VideoTextureRenderer renderer;

    public FrameListener2(int kind, VideoTextureRenderer renderer) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        renderer.isReady = true;
        renderer.view.requestRender();
    }
}
