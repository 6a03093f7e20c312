/*
 * Wraps the SurfaceTexture that a camera preview is drawn into, fixed at construction.
 */
package app.core;

import android.graphics.SurfaceTexture;

/**
 * A camera preview drawn into a texture.
 */
public final class TexturePreviewTarget {
    public final SurfaceTexture surfaceTexture;

    public TexturePreviewTarget(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }
}
