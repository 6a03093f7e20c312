/*
 * Runnable whose ASMInput value selects one of two jobs on a VideoTextureRenderer. Value 0 tears
 * down the renderer's OpenGL objects and its SurfaceTexture. Any other value runs the renderer's
 * pending callback, which ends the loading state of the editor views and applies the bound edit
 * item. Because mode 0 issues GLES20 calls, it has to run on the thread whose GL context owns
 * those objects.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.View;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.video.EditorContainerView;

public final class EditorCleanupTask implements Runnable {
    public final int ASMInput;
    public final VideoTextureRenderer renderer;

    public EditorCleanupTask(VideoTextureRenderer videoTextureRenderer, int i) {
        this.ASMInput = i;
        this.renderer = videoTextureRenderer;
    }

    @Override
    public final void run() {
        switch (this.ASMInput) {
            case 0:
                // The flag is cleared before anything is freed, so the renderer is marked
                // uninitialized even while teardown is still in progress.
                this.renderer.initialized = false;
                // The framebuffer and its texture are freed together if either id is nonzero. Both
                // ids are then zeroed, so a second teardown skips this block.
                if (!(this.renderer.fboId == 0 && this.renderer.fboTextureId == 0)) {
                    DisplayUtils.deleteFrameBuffer(this.renderer.fboId, this.renderer.fboTextureId);
                    this.renderer.fboId = 0;
                    this.renderer.fboTextureId = 0;
                }
                if (this.renderer.program != 0) {
                    GLES20.glDeleteProgram(this.renderer.program);
                    this.renderer.program = 0;
                }
                if (this.renderer.surfaceTexture != null) {
                    // The frame listener is detached before release so that no frame callback
                    // reaches a renderer that is being torn down.
                    this.renderer.surfaceTexture.setOnFrameAvailableListener((SurfaceTexture.OnFrameAvailableListener) null);
                    this.renderer.surfaceTexture.release();
                    this.renderer.surfaceTexture = null;
                }
                if (this.renderer.oesTextureId != 0) {
                    GLES20.glDeleteTextures(1, new int[]{this.renderer.oesTextureId}, 0);
                    this.renderer.oesTextureId = 0;
                }
                // These two programs are deleted without a zero check. OpenGL ignores
                // glDeleteProgram on id 0.
                PhotoTreatmentRenderer photoTreatmentRenderer = this.renderer.treatmentRenderer;
                GLES20.glDeleteProgram(photoTreatmentRenderer.passthroughProgram);
                GLES20.glDeleteProgram(photoTreatmentRenderer.treatmentProgram);
                return;
            default:
                // Every ASMInput value other than 0 lands here. A null pending callback makes the
                // task do nothing.
                TaskDispatcher callbackHolder = this.renderer.pendingCallback;
                if (callbackHolder != null) {
                    EditorContainerView editorContainerView = ((GlViewListener) callbackHolder.target).editorView;
                    // The pending hide is dropped and cancelled before the loading state is
                    // cleared, so a queued hide cannot fire after this point.
                    editorContainerView.pendingHide = false;
                    editorContainerView.cancelPendingHide();
                    editorContainerView.setLoadingState(false);
                    EditorState2 binding = editorContainerView.editorState;
                    // Without a binding only the container view is reset. With one, its owner is
                    // cast to PhotoEditor and its arg to EditItem.
                    if (binding != null) {
                        PhotoEditor photoEditor = (PhotoEditor) binding.owner;
                        photoEditor.editorView.getSource().setVisibility(View.INVISIBLE);
                        PhotoEditor.setGlSurfacesVisible(photoEditor, false);
                        photoEditor.videoContainer.setLoadingState(false);
                        photoEditor.editController.apply((EditItem) binding.arg);
                        EditStatusActivity editStatusActivity = photoEditor.statusActivity;
                        if (editStatusActivity != null) {
                            // The follow-up is posted with runOnUiThread because the task may run
                            // off the UI thread.
                            editStatusActivity.runOnUiThread(new ActivityRunnable(editStatusActivity, 11));
                        }
                    }
                }
                return;
        }
    }
}
