/*
 * A GLSurfaceView for OpenGL ES 2 that owns one VideoTextureRenderer and passes settings on by
 * writing the renderer's fields and then requesting a render. Because the render mode is
 * when-dirty, a setting takes effect only on the render that follows it.
 */
package ext.edit.editor;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.core.GlTreatment;
import app.core.GlViewListener;
import app.core.ScaleMode;
import app.core.TaskDispatcher;
import app.core.VideoTextureRenderer;

/**
 * The GL view that shows a video background through the treatment (filter) shader. It draws only
 * when asked, that is when a new video frame arrives or a setting changes.
 */
public class VideoTreatmentGlView extends GLSurfaceView {
    public final VideoTextureRenderer renderer;

    public VideoTreatmentGlView(Context context) {
        this(context, null);
    }

    public VideoTreatmentGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView requires the client version to be set before setRenderer, and the render
        // mode after it.
        setEGLContextClientVersion(2);
        renderer = new VideoTextureRenderer(this);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** The listener told when the video surface exists (its Surface goes to the player). */
    public void setSurfaceReadyListener(GlViewListener listener) {
        // Replaces any earlier listener, and no render is requested.
        renderer.lastCallback = new TaskDispatcher(16, listener);
    }

    /** The listener told when the first video frame has been drawn. */
    public void setFirstFrameListener(GlViewListener listener) {
        renderer.pendingCallback = new TaskDispatcher(1, listener);
    }

    /** How the video fits the view; applied on the GL thread at the next frame. */
    public void setScaleType(ScaleMode mode) {
        // A null mode means FIT_CENTER. The mode is passed as its ordinal, so the order of
        // ScaleMode's constants is the value the renderer reads.
        renderer.rotation = (mode != null ? mode : ScaleMode.FIT_CENTER).ordinal();
        // Flags the change so the GL thread applies it at its next frame.
        renderer.hasPendingRotation = true;
        requestRender();
    }

    /** The treatment drawn over the video, or null for none. */
    public void setTreatment(GlTreatment treatment) {
        // Null clears the treatment, and the render request redraws with the new one.
        renderer.sceneInstance = treatment;
        requestRender();
    }
}
