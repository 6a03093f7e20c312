/*
 * Adds, in this order, the centred background image, the HandleOverlay and the GuideOverlay, each
 * filling the layout. Children added later without an index are drawn after them. The capture
 * fields are plain public state that other code reads and writes. finishCapture clears the task,
 * the request flag and the frame count together. released is set on detach and never cleared here.
 */
package ext.edit.editor;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.GuideOverlay;
import app.core.HandleOverlay;
import app.core.StatusEditorController;
import app.core.VideoTextureRenderer;

/**
 * The editor's canvas: a layout holding the background image (the source) at the bottom, the
 * items the user adds above it, and the selection handle overlay on top. It also keeps the state
 * of a GL capture of the canvas (the render task, its frame count and whether a capture is
 * requested), which the editor sets and the GL view's renderer reads.
 */
public class PhotoEditorView extends RelativeLayout {
    /** The background image; {@link #getSource()} returns it. */
    public ImageView backgroundImageView;
    /** The GL view that renders the canvas for a capture, when one is attached. */
    public GLSurfaceView glSurfaceView;
    /** The same GL view under the name the reset code uses. */
    public GLSurfaceView glView;
    /** The renderer of the GL view, when one is attached. */
    public VideoTextureRenderer renderer;
    /** The capture that runs on the next GL frames, or null. */
    public StatusEditorController renderTask;
    /**
     * Frame count of the current capture, which finishCapture resets to 0.
     */
    public int frameIndex;
    public boolean captureRequested;
    public boolean textureReady;
    public int retryCount;
    /** Set once the view is detached, so that no more renders are requested. */
    public boolean released;
    /** The treatment (filter) drawn over the background, or null. */
    public Object treatment;
    /** Whether the background is the user's own image rather than a colour or pattern. */
    public boolean isCustomImageAdded;
    private final HandleOverlay handleOverlay;
    private GuideOverlay guideOverlay;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundImageView = new ImageView(context);
        // A generated id lets other children be placed relative to the background with
        // RelativeLayout rules.
        backgroundImageView.setId(generateViewId());
        // Lets the image view match the image's aspect ratio within its bounds, and centring keeps
        // it in the middle.
        backgroundImageView.setAdjustViewBounds(true);
        LayoutParams sourceParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sourceParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(backgroundImageView, sourceParams);
        handleOverlay = new HandleOverlay(context);
        addView(handleOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, so it draws above the handle overlay.
        guideOverlay = new GuideOverlay(context);
        addView(guideOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The background image view. */
    public ImageView getSource() {
        return backgroundImageView;
    }

    public void setIsCustomImageAdded(boolean customImageAdded) {
        this.isCustomImageAdded = customImageAdded;
    }

    /** The overlay that draws the selection handles of the tracked item. */
    public HandleOverlay getHandleOverlay() {
        return handleOverlay;
    }

    /** The overlay that shows the snap guides, or null when none is attached. */
    public GuideOverlay getGuideOverlay() {
        return guideOverlay;
    }

    /** Sets the treatment drawn over the background (null for none) and redraws. */
    public void setTreatment(Object treatment) {
        this.treatment = treatment;
        // invalidate redraws this layout only, and a GLSurfaceView child renders separately.
        invalidate();
    }

    /** Ends a capture: no task runs on later frames and the frame count starts again. */
    public void finishCapture() {
        // Clearing the request flag together with the task means no stale task runs on a later
        // frame.
        captureRequested = false;
        renderTask = null;
        frameIndex = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before the superclass detaches, so code running during detach already sees true.
        released = true;
        super.onDetachedFromWindow();
    }
}
