/*
 * Connects a video player to a display surface from either a TextureView or a SurfaceView through
 * one listener. On the TextureView path, the player gets a new Surface as its video output when
 * the texture becomes available, and the output is cleared when it is destroyed. On the
 * SurfaceHolder path, only size changes are reported, and destruction reports 0 x 0. Every path
 * reports the current surface size to the player, with 0 x 0 meaning there is no surface.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final PlayerHolder player;

    public VideoSurfaceListener(PlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
        PlayerHolder player = this.player;
        // The player records the wrapping Surface as ownedSurface, which marks it as created here
        // rather than supplied by a caller.
        Surface outputSurface = new Surface(surface);
        player.setVideoOutput(outputSurface);
        player.ownedSurface = outputSurface;
        player.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PlayerHolder player = this.player;
        player.setVideoOutput(null);
        player.onSurfaceSizeChanged(0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself once the output
        // has been cleared.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        PlayerHolder player = this.player;
        player.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, final int format, final int width, final int height) {
        PlayerHolder player = this.player;
        player.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        PlayerHolder player = this.player;
        // Only the size is reset here; the video output is left as it is.
        player.onSurfaceSizeChanged(0, 0);
    }
}
