/*
 * Shared holder for the current texture, the surface made from it and the listeners to tell about
 * a new surface.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the current SurfaceTexture and the Surface made from it, with the player listeners that are
 * given each new surface (TaskRunnable2 kind 3).
 */
public final class SurfaceTextureOwner {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Copy-on-write lets listeners be added or removed while others are being notified, without
     * the iteration failing.
     */
    public final CopyOnWriteArrayList<PlayerCallbacks.Component> listeners = new CopyOnWriteArrayList<>();
}
